package com.evtaza.jac.driver.network.response

/**
 * 预约紧急救援响应实体，包含工单号。
 */
data class AppointEmergencyRescueResponse(val woCode: String)
