package com.evtaza.jac.driver.network.response

//OTA升级操作返回实体类
data class OtaUpgradeOpResponse(
        val des: String? = null,
        val partName: String? = null,
        val process: Int? = null,
        val result: Int? = null,
        val sessionId: String? = null,
        val status: Int? = null,
        val taskId:Int? = null,
        val taskName: String? = null,
        val vin: String? = null
)
