/*
 * Holds one trip record parsed from JSON by Gson: start and end times and positions, driven
 * mileage, several loosely typed summary figures and an optional list of track points. Only the
 * point's speed formatter holds logic.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these zero or null values.
 */
data class KTQueryTrackResponse(
    @SerializedName("id") val id: Any? = null,
    @SerializedName("vin") val vin: String? = null,
    @SerializedName("startTime") val startTime: Long = 0,
    @SerializedName("endTime") val endTime: Long = 0,
    @SerializedName("startLocation") val startLocation: String? = null,
    @SerializedName("startLongitude") val startLongitude: Double = 0.0,
    @SerializedName("startLatitude") val startLatitude: Double = 0.0,
    @SerializedName("endLocation") val endLocation: String? = null,
    @SerializedName("endLongitude") val endLongitude: Double = 0.0,
    @SerializedName("endLatitude") val endLatitude: Double = 0.0,
    @SerializedName("drivingMileage") val drivingMileage: Double = 0.0,
    @SerializedName("tripPower") val tripPower: Any? = null,
    @SerializedName("tripAveragePower") val tripAveragePower: Any? = null,
    @SerializedName("tripScore") val tripScore: Any? = null,
    @SerializedName("averageSpeed") val averageSpeed: Any? = null,
    @SerializedName("pointList") val pointList: List<PointItem>? = null
) {
    /**
     * One sampled position along the trip; speed stays untyped because the payload may send it in
     * different forms.
     */
    data class PointItem(
        @SerializedName("msgTime") val msgTime: Long = 0,
        @SerializedName("msgTimeFormat") val msgTimeFormat: String? = null,
        @SerializedName("longitude") val longitude: Double = 0.0,
        @SerializedName("latitude") val latitude: Double = 0.0,
        @SerializedName("speed") val speed: Any? = null,
        @SerializedName("mileage") val mileage: Double = 0.0
    ) {
        /**
         * Gives null when speed is absent. A number is widened to Double first, so an integer 60
         * prints "60.0". Any other value, such as the string "60", passes through toString
         * unchanged.
         */
        fun speedText(): String? = speed?.let { if (it is Number) it.toDouble().toString() else it.toString() }
    }
}
