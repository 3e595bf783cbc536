/*
 * Describes one analyzed trip as read from JSON by Gson. Because every parameter has a default,
 * Kotlin emits a no-argument constructor, so any key missing from the JSON keeps the default shown
 * here.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

data class KTTripAnalysisItem(
    @SerializedName("carId") val carId: String = "",
    @SerializedName("terminalId") val terminalId: String = "",
    @SerializedName("tripId") val tripId: String = "",
    @SerializedName("startTime") val startTime: Long = 0L,
    @SerializedName("endTIme") val endTime: Long = 0L,
    @SerializedName("tripScore") val tripScore: Int = 0,
    @SerializedName("tripLen") val tripLen: String = "",
    @SerializedName("avgOil") val avgOil: String = "",
    @SerializedName("tripOil") val tripOil: String = "",
    @SerializedName("tripOilToday") val tripOilToday: String = "",
    @SerializedName("avgPower") val avgPower: String = "",
    @SerializedName("tripPower") val tripPower: String = "",
    @SerializedName("tripPowerToday") val tripPowerToday: String = "",
    @SerializedName("startLocation") val startLocation: String = "",
    @SerializedName("endLocation") val endLocation: String = "",
    @SerializedName("startLocal") val startLocal: String = "",
    @SerializedName("endLocal") val endLocal: String = ""
)
