/*
 * Gson-mapped model of a track summary response: totals at the top, a list of trips, and for each
 * trip a list of track points carrying position, speed and message time. Every constructor
 * parameter has a default, so Kotlin also generates a no-argument constructor, and keys absent
 * from the JSON keep those defaults.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

/**
 * The Any? fields accept any JSON shape; Gson turns a number there into a Double and an object
 * into a map, so callers must check the runtime type before use.
 */
data class KTAllTrackResponse(
    @SerializedName("totalMileage") val totalMileage: String? = null,
    @SerializedName("tripNumber") val tripNumber: String? = null,
    @SerializedName("totalPower") val totalPower: String? = null,
    @SerializedName("totalInvalidMileage") val totalInvalidMileage: Any? = null,
    @SerializedName("totalInvalidPower") val totalInvalidPower: Any? = null,
    @SerializedName("textDescription") val textDescription: Any? = null,
    @SerializedName("tripList") val tripList: List<TripItem>? = null
) {
    /**
     * One trip. Coordinates and times default to zero when their keys are missing, so a zero here
     * may mean "no value" rather than a real reading.
     */
    data class TripItem(
        @SerializedName("averageSpeed") val averageSpeed: String? = null,
        @SerializedName("endLatitude") val endLatitude: Double = 0.0,
        @SerializedName("tripPower") val tripPower: String? = null,
        @SerializedName("startTimeFormat") val startTimeFormat: String? = null,
        @SerializedName("startLatitude") val startLatitude: Double = 0.0,
        @SerializedName("drivingMileage") val drivingMileage: String? = null,
        @SerializedName("startLocation") val startLocation: String? = null,
        @SerializedName("tripAveragePower") val tripAveragePower: String? = null,
        @SerializedName("tripScore") val tripScore: String? = null,
        @SerializedName("endLongitude") val endLongitude: Double = 0.0,
        @SerializedName("vin") val vin: String? = null,
        @SerializedName("startTime") val startTime: Long = 0L,
        @SerializedName("id") val id: Any? = null,
        @SerializedName("endTime") val endTime: Long = 0L,
        @SerializedName("startLongitude") val startLongitude: Double = 0.0,
        @SerializedName("endTimeFormat") val endTimeFormat: String? = null,
        @SerializedName("endLocation") val endLocation: String? = null,
        @SerializedName("pointList") val pointList: List<TrackPoint>? = null
    )

    /**
     * The element type of TripItem.pointList. It is declared on the outer class, not inside
     * TripItem.
     */
    data class TrackPoint(
        @SerializedName("latitude") val latitude: Double = 0.0,
        @SerializedName("longitude") val longitude: Double = 0.0,
        @SerializedName("speed") val speed: String? = null,
        @SerializedName("msgTime") val msgTime: Long = 0L
    )
}
