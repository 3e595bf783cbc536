package com.evtaza.jac.driver.network.response

/**
 * Global Search Page Response
 */
data class GlobalSearchPageResponse(
    val records: List<GlobalSearchItemResponse>? = null,
    val total: Long? = 0,
    val size: Int? = 0,
    val current: Int? = 0,
    val pages: Int? = 0
)
