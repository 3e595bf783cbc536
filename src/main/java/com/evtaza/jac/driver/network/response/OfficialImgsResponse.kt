package com.evtaza.jac.driver.network.response

/**
 * 车型官方图片（一页图片地址）
 */
data class OfficialImgsResponse(
    val list: List<String>? = null
)
