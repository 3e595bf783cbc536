package com.evtaza.jac.driver.network.response

//获取OTA升级记录返回实体类
data class OtaUpgradeRecordResponse(
    val carNumber: String,
    val createTime: String,
    val id: Int,
    val results: String
)
