package com.evtaza.jac.driver.network.request

/**
 * 自定义保养提交请求
 */
data class AddCustomMaintenanceRequest(
    val carId: String,
    val carNumber: String,
    val maintainDescribe: String,
    val maintainItemIdList: String,
    val maintainName: String,
    val maintainType: String,
    val remarks: String,
    val sortType: String = "1"        // 填1
)
