package com.evtaza.jac.driver.network.response

/**
 * Every property except userPicUrl and qrCodeInfo is non-null with no default, so each must be supplied;
 * those two may be null and default to null. Start and end times stay strings.
 */
data class CarShareResponse(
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
    val door : Int,
    val endTime : String,
    val finding : Int,
    val heating : Int,
    val heatingDigital : Int,
    val locking : Int,
    val name : String,
    val nameLed : String,
    val openWindow : Int,
    val phone : String,
    val phoneLed : String,
    val refrigeration : Int,
    val refrigerationDigital : Int,
    val remoteSpeedLimit : Int,
    val searchCar : Int,
    val startTime : String,
    val unlocking : Int,
    val userPicUrl : String? = null,
    val userPicUrlLed : String,
    val userid : Long,
    val useridLed : Long,
    val vin : String,
    val window : Int,
    val id : Int,
    val qrCodeInfo : String? = null,
)
