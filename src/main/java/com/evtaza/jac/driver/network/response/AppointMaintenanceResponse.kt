package com.evtaza.jac.driver.network.response

/**
 * 预约保养响应实体，包含工单号。
 */
data class AppointMaintenanceResponse(val woCode: String)
