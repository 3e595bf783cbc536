/*
 * Carries one vehicle's state detail as Gson reads it, with each property bound to its JSON key by
 * @SerializedName. Door, lock, window and air values arrive as strings, the air model as an
 * integer, and each of the four tire pressure keys as a list of strings.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null. Gson gives the Any?
 * fields whatever it builds for the raw value, such as a Double for a JSON number, so callers must
 * check the type.
 */
data class KTVehicleStateDetailData(
    @SerializedName("lDoorState") val lDoorState: String? = null,
    @SerializedName("rDoorState") val rDoorState: String? = null,
    @SerializedName("lLockState") val lLockState: String? = null,
    @SerializedName("rLockState") val rLockState: String? = null,
    @SerializedName("lWindowState") val lWindowState: String? = null,
    @SerializedName("rWindowState") val rWindowState: String? = null,
    @SerializedName("airState") val airState: String? = null,
    @SerializedName("airModelState") val airModelState: Int? = null,
    @SerializedName("tirePressureRr") val tirePressureRr: List<String>? = null,
    @SerializedName("tirePressureLr") val tirePressureLr: List<String>? = null,
    @SerializedName("tirePressureRf") val tirePressureRf: List<String>? = null,
    @SerializedName("tirePressureLf") val tirePressureLf: List<String>? = null,
    @SerializedName("ureaLevel") val ureaLevel: Any? = null,
    @SerializedName("speed") val speed: Any? = null,
    @SerializedName("fuelPercent") val fuelPercent: Any? = null,
    @SerializedName("remainingSOC") val remainingSOC: Any? = null,
    @SerializedName("location") val location: Any? = null,
    @SerializedName("mileageEngine") val mileageEngine: Any? = null,
    @SerializedName("remainingMileage") val remainingMileage: Any? = null,
    @SerializedName("rotation") val rotation: Any? = null,
    @SerializedName("coolingWaterTem") val coolingWaterTem: Any? = null,
    @SerializedName("chargingStatus") val chargingStatus: Any? = null,
    @SerializedName("fastChargeRate") val fastChargeRate: Any? = null
)
