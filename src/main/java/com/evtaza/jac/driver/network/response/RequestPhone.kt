package com.evtaza.jac.driver.network.response

/**
 * 以手机号作为请求体时的参数
 */
data class RequestPhone(val phone: String)
