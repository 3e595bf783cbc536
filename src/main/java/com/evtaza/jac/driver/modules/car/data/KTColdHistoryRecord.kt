/*
 * One history record with two optional chart series; toChartList picks one series by type and maps
 * each sample to a CodeLineData point.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

data class KTColdHistoryRecord(
    @SerializedName("launchTime")
    val launchTime: String? = null,
    @SerializedName("temperatureChartData")
    val temperatureChartData: List<KTColdChartPoint>? = null,
    @SerializedName("energyConsumptionChartData")
    val energyConsumptionChartData: List<KTColdChartPoint>? = null
) {
    // type 0 prefers temperature data, any other type prefers energy consumption data
    fun toChartList(type: Int): List<CodeLineData> {
        val source = if (type == 0) {
            // The fallback happens only when the preferred list is null; an empty preferred list
            // stays empty.
            temperatureChartData ?: energyConsumptionChartData
        } else {
            energyConsumptionChartData ?: temperatureChartData
        }

        // If both series are null, orEmpty yields an empty list.
        return source.orEmpty().map { it.toCodeLineData() }
    }
}
