/*
 * Holds a Gson-parsed monitoring status whose scalar fields stay raw JsonElement values, so each
 * can arrive as a number or a string. The accessors read them through asSafeInt or asSafeString
 * and replace blank or missing values with fixed defaults. Both chart lists are mapped to
 * CodeLineData, and a null list is treated as empty.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class KTColdMonitoringStatusData(
    @SerializedName(value = "coldMachineStatus")
    val coldMachineStatus: JsonElement? = null,
    @SerializedName(value = "coldMachineTemperature")
    val coldMachineTemperature: JsonElement? = null,
    @SerializedName(value = "alarmRange")
    val alarmRange: JsonElement? = null,
    @SerializedName(value = "currentTemperature")
    val currentTemperature: JsonElement? = null,
    @SerializedName(value = "defrostingTemperature")
    val defrostingTemperature: JsonElement? = null,
    @SerializedName(value = "temperatureChartData")
    val temperatureChartData: List<KTColdChartPoint>? = null,
    @SerializedName(value = "energyConsumptionChartData")
    val energyConsumptionChartData: List<KTColdChartPoint>? = null
) {
    /**
     * A missing, null or non-numeric status yields 0, while a string such as "1" parses to 1.
     */
    fun switchStatusValue(): Int = coldMachineStatus.asSafeInt()

    /**
     * A null or blank field returns the default, so an absent temperature gives "-10".
     */
    fun coldMachineTemperatureValue(defaultValue: String = "-10"): String =
        coldMachineTemperature.asSafeString().ifBlank { defaultValue }

    fun alarmRangeValue(defaultValue: String = "3"): String =
        alarmRange.asSafeString().ifBlank { defaultValue }

    fun currentTemperatureValue(defaultValue: String = "--"): String =
        currentTemperature.asSafeString().ifBlank { defaultValue }

    fun defrostingTemperatureValue(defaultValue: String = "--"): String =
        defrostingTemperature.asSafeString().ifBlank { defaultValue }

    /**
     * A null list yields an empty result rather than null.
     */
    fun temperatureChartList(): List<CodeLineData> =
        temperatureChartData.orEmpty().map { it.toCodeLineData() }

    fun energyChartList(): List<CodeLineData> =
        energyConsumptionChartData.orEmpty().map { it.toCodeLineData() }
}
