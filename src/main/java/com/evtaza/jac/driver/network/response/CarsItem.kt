/*
 * Holds one car's details as a value object, with Any? for the fields that can be null or of any
 * value type.
 */
package com.evtaza.jac.driver.network.response

/**
 * As a data class, equals, hashCode, toString and copy use every constructor property. Portable is
 * the only var, so it can be changed in place. IsDefault is the only one with a default value,
 * null, so callers may leave it out.
 */
data class CarsItem(
    val agreementCar: Boolean,
    val bound: Any?,
    val carId: String,
    val carNumber: String,
    val carSeriesName: String,
    val carType: Int,
    val chassisNum: String,
    val createOrderStatus: Boolean,
    val defaultVehicle: Any?,
    val extInfoOk: String,
    val hasNetwork: String,
    val lat: Any?,
    val location: Any?,
    val lon: Any?,
    val mileage: String?,
    val orderStatus: Boolean,
    val photoUrl: String,
    val powerType: String,
    val role: Int,
    val speed: String,
    val status: Int,
    val totalKilometerMileage: Any?,
    val totalMileage: Any?,
    val vehicleType: Int,
    val id                : Int,
    val bluetoothStatus   : Int,
    var portable          : Int?,
    val bluetoothLevel    : Int,
    val appDigitalKey     : Int,
    val manufacturer      : Int,
    val carVin            : String?,
    /** "1" for the user's default vehicle. */
    val isDefault         : String? = null
)
