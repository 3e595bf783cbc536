package com.evtaza.jac.driver.network.response

/**
 * Global Search Section Response
 */
data class GlobalSearchSectionResponse(
    val type: String? = "",
    val typeName: String? = "",
    val items: List<GlobalSearchItemResponse>? = null,
    val hasMore: Boolean? = false
)
