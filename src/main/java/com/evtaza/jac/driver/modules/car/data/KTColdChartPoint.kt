/*
 * One Gson-mapped chart sample, with a string x and a raw JSON y, that converts itself into a
 * CodeLineData point.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class KTColdChartPoint(
    @SerializedName("xaxis")
    val xAxis: String? = null,
    @SerializedName("yaxis")
    val yAxis: JsonElement? = null
) {
    fun toCodeLineData(): CodeLineData {
        return CodeLineData().also { item ->
            item.x = xAxis.formatXAxis()
            // A blank y string falls back to "0", so the point still carries a value.
            item.y = yAxis.asSafeString().ifBlank { "0" }
        }
    }
}
