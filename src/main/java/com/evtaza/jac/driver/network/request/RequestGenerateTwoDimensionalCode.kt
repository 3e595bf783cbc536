package com.evtaza.jac.driver.network.request

/**
 * startTime and endTime are plain strings; door, finding and window are integers.
 */
data class RequestGenerateTwoDimensionalCode(
    val carId: String,// 车辆id
    val carNumber: String,
    val door: Int,
    val endTime: String,
    val finding: Int,//找车
    val keyId: String,
    val startTime: String,
    val type: Int,
    val vin: String,
    val window: Int // 车窗
)
