package com.evtaza.jac.driver.network.request

/**
 * 保养手册请求表单
 *
 * @property appCode(可选) String 业务码
 * @constructor
 */
data class MaintenanceManualForm (
    val appCode: String? = ""
)
