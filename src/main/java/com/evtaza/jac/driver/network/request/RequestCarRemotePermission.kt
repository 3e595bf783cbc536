package com.evtaza.jac.driver.network.request

/**
 * Every property is a required, non-null constructor parameter with no default, so callers must
 * supply all of them, including every Int flag and String field.
 */
data class RequestCarRemotePermission(
    val appointmentCharging : Int,
    val appointmentHeating : Int,
    val batteryManager : Int,
    val carId : String,
    val carNumber : String,
    val closeWindow : Int,
    val coldCar : Int,
    val dcChargingRate : Int,
    val defrosting : Int,
    val defrostingDigital : Int,
    val door: Int,
    val endTime : String,
    val finding : Int,
    val heating : Int,
    val heatingDigital : Int,
    val keyId: String,
    val locking : Int,
    val openWindow : Int,
    val receivePhone : String,
    val refrigeration : Int,
    val refrigerationDigital : Int,
    val remoteSpeedLimit : Int,
    val searchCar : Int,
    val startTime: String,
    val type: Int,
    val unlocking : Int,
    val vin: String,
    val window : Int,
    val dkId : String
)
