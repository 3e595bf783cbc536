package com.evtaza.jac.driver.network.response

/**
 * 分页请求
 */
data class RequestPageSize(val page: Int, val size: Int)
