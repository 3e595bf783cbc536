package com.evtaza.jac.driver.network.response

//获取OTA升级列表详情返回实体类
data class OtaUpdateDetailResponse(
    val content: String,
    val end: String,
    val licenseNo: String,
    val start: String,
    val taskId: Int,
    val time: Any,
    val tips: String,
    val title: String,
    val version: String,
    val vin: String
)
