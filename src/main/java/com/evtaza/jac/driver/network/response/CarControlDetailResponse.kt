/*
 * Holds the car-control detail returned by the server as a Gson-mapped value object. Each property
 * binds to the JSON key of the same name through @SerializedName, so renaming a property leaves
 * the mapping intact. The class does no validation or conversion: times stay as raw strings and
 * control settings stay as bare integers for callers to interpret. Nested record data is carried
 * in BluetoothControlsRecordVo.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use. A
 * key missing from the JSON then keeps its default: 0, 0L or null. As a result, an absent numeric
 * key and an explicit 0 read the same, while absent strings or a missing bluetoothControlsRecordVo
 * stay null and must be null-checked.
 */
data class CarControlDetailResponse(
    @SerializedName("appointmentCharging")
    val appointmentCharging: Int = 0,
    @SerializedName("appointmentHeating")
    val appointmentHeating: Int = 0,
    @SerializedName("batteryManager")
    val batteryManager: Int = 0,
    @SerializedName("bluetoothControlsRecordVo")
    val bluetoothControlsRecordVo: BluetoothControlsRecordVo? = null,
    @SerializedName("carId")
    val carId: String? = null,
    @SerializedName("carNumber")
    val carNumber: String? = null,
    @SerializedName("carVin")
    val carVin: String? = null,
    @SerializedName("closeWindow")
    val closeWindow: Int = 0,
    @SerializedName("coldCar")
    val coldCar: Int = 0,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("dcChargingRate")
    val dcChargingRate: Int = 0,
    @SerializedName("defrosting")
    val defrosting: Int = 0,
    @SerializedName("defrostingDigital")
    val defrostingDigital: Int = 0,
    @SerializedName("door")
    val door: Int = 0,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("finding")
    val finding: Int = 0,
    @SerializedName("heating")
    val heating: Int = 0,
    @SerializedName("heatingDigital")
    val heatingDigital: Int = 0,
    @SerializedName("keyId")
    val keyId: String? = null,
    @SerializedName("locking")
    val locking: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("nameLed")
    val nameLed: String? = null,
    @SerializedName("openWindow")
    val openWindow: Int = 0,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("phoneLed")
    val phoneLed: String? = null,
    @SerializedName("refrigeration")
    val refrigeration: Int = 0,
    @SerializedName("refrigerationDigital")
    val refrigerationDigital: Int = 0,
    @SerializedName("remoteSpeedLimit")
    val remoteSpeedLimit: Int = 0,
    @SerializedName("searchCar")
    val searchCar: Int = 0,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("unlocking")
    val unlocking: Int = 0,
    @SerializedName("userAAAidLed")
    val userAAAidLed: Long = 0L,
    @SerializedName("userPicUrl")
    val userPicUrl: String? = null,
    @SerializedName("userPicUrlLed")
    val userPicUrlLed: String? = null,
    @SerializedName("userid")
    val userid: Long = 0L,
    @SerializedName("useridLed")
    val useridLed: Long = 0L,
    @SerializedName("window")
    val window: Int = 0,
    @SerializedName("dkId")
    val dkId: String? = null
)
