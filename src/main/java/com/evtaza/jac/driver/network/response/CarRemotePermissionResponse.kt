/*
 * Groups one numeric value per remote car feature into a single immutable data class, with no
 * behaviour beyond the generated equals, hashCode, toString, copy and componentN methods.
 */
package com.evtaza.jac.driver.network.response

/**
 * Only appointmentCharging and appointmentHeating are non-null; every other field may be null.
 * Fields are typed Number, so convert with toInt() before comparing, because a boxed Int and Long
 * of equal value are not equal.
 */
data class CarRemotePermissionResponse(
    val appointmentCharging: Number,
    val appointmentHeating: Number,
    val batteryManager: Number?,
    val carAuthorization: Number?,
    val closeWindow: Number?,
    val coldCar: Number?,
    val dcChargingRate: Number?,
    val defrosting: Number?,
    val defrostingDigital: Number?,
    val findCar: Number?,
    val heating: Number?,
    val heatingDigital: Number?,
    val locking: Number?,
    val openWindow: Number?,
    val ota: Number?,
    val otaFlag: Number?,
    val refrigeration: Number?,
    val refrigerationDigital: Number?,
    val remoteAirConditioning: Number?,
    val remoteAirNotDefrost: Number?,
    val remoteFlag : Number?,
    val remoteLock: Number?,
    val remoteSpeedLimit: Number?,
    val remoteWindow: Number?,
    val searchCar: Number?,
    val ttoo: Number?,
    val unlocking: Number?,
    val vehicleType: Number?,
    val appDigitalKeyFlag: Number?,
    val appDigitalKeyCarAuthorization: Number?,
)
