package com.evtaza.jac.driver.network.response

/**
 * API 错误
 * @property code 错误码
 * @property message 错误信息
 */
data class ApiError(
    val code: Int,
    override val message: String,
) : Exception(message)
