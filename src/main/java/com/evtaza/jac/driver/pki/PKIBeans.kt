package com.evtaza.jac.driver.pki

/**
 * PKI 设备注册请求（pki/register）
 */
data class PKIRegisterBean(
    val deviceId: String,
    val osType: String,
    val rootFlag: Int,
    val phone: String,
    val deviceModel: String,
    val appType: Int,
    val deviceSerial: String
)

/**
 * PKI 证书申请请求（pki/apply）
 */
data class PKIApplyBean(
    val subjectDn: String,
    val validityDays: Int,
    val deviceId: String,
    val certType: Int,
    val templateId: String,
    val appType: Int,
    val deviceSerial: String
)

/**
 * PKI 证书确认请求（pki/confirm）
 */
data class PKIConfirmBean(
    val confirmType: Int,
    val deviceId: String,
    val subjectDn: String
)

/**
 * PKI 设备注册结果：resultCode 200/20210 或 status 0 为成功
 */
data class PKIRegisterResponse(
    val resultCode: Int? = null,
    val status: Int? = null,
    val message: String? = null,
    val traceId: String? = null
)
