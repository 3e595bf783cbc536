/*
 * Holds one detail record as a plain immutable value, with no logic beyond what Kotlin generates
 * for a data class.
 */
package com.evtaza.jac.driver.network.response

/**
 * Every property is nullable and has no default, so Kotlin callers must pass all of them, using
 * null where a value is absent. The generated equals, hashCode, toString and copy cover every
 * property. The time fields stay raw strings with no parsing or checks.
 */
data class AuthorizedToMeDetailResponse(
    val appointmentCharging: Int?,
    val appointmentHeating: Int?,
    val batteryManager: Int?,
    val bluetoothControlsRecordVo: BluetoothControlsRecordVo?,
    val carId: String?,
    val carNumber: String?,
    val carVin: String?,
    val closeWindow: Int?,
    val coldCar: Int?,
    val createTime: String?,
    val dcChargingRate: Int?,
    val defrosting: Int?,
    val defrostingDigital: Int?,
    val door: Int?,
    val endTime: String?,
    val finding: Int?,
    val heating: Int?,
    val heatingDigital: Int?,
    val keyId: String?,
    val locking: Int?,
    val name: String?,
    val nameLed: String?,
    val openWindow: Int?,
    val phone: String?,
    val phoneLed: String?,
    val refrigeration: Int?,
    val refrigerationDigital: Int?,
    val remoteSpeedLimit: Int?,
    val searchCar: Int?,
    val startTime: String?,
    val status: Int?,
    val unlocking: Int?,
    val userAAAidLed: Int?,
    val userPicUrl: String?,
    val userPicUrlLed: String?,
    val userid: Long?,
    val useridLed: Long?,
    val window: Int?
)
