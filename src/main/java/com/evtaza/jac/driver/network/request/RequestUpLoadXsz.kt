package com.evtaza.jac.driver.network.request

/**
 * 上传行驶证
 */
data class RequestUpLoadXsz(
    val imageUrl: String
)
