/*
 * Holds one immutable set of per-feature Int values for a car, with its ids, a phone number, start
 * and end time strings and QR code text.
 */
package com.evtaza.jac.driver.network.request

/**
 * Every field is non-null with no default, so callers must supply all values, and no range or
 * format is checked.
 */
data class RequestCarRemotePermission(
    val appointmentCharging : Int,
    val appointmentHeating : Int,
    val batteryManager : Int,
    val carId : String,
    val carNumber : String,
    val coldChainMonitoring : Int,
    val coldCar : Int,
    val directCurrentChargingRate : Int,
    val defrosting : Int,
    val keyDefrost : Int,
    val findCar : Int,
    val endTime : String,
    val findCarControl : Int,
    val heating : Int,
    val keyHeat : Int,
    val id : String,
    val keyCloseLock : Int,
    val keyOpenWindow : Int,
    val mobilePhone : String,
    val refrigeration : Int,
    val keyCool : Int,
    val remoteSpeedLimit : Int,
    val keyFindCar : Int,
    val startTime: String,
    val type: Int,
    val keyOpenDoor : Int,
    val vin: String,
    val remoteWindow : Int,
    val qrCodeInfo : String
)
