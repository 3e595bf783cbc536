package com.evtaza.jac.driver.network.response

/**
 * 通知详情列表响应。
 */
data class NotificationDetailResponse(
    val list: List<Item0> = emptyList(),
    val page_total: Int = 0,
    val total: Int = 0
)
