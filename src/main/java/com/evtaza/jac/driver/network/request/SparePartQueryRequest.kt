/*
 * Query with paging, search and coordinate fields, every one with a default.
 */
package com.evtaza.jac.driver.network.request

/**
 * With no arguments this asks for page 1, size 10, searchType 0 and empty searchInfo.
 */
data class SparePartQueryRequest(
    val page_number: Int = 1,
    val page_size: Int    = 10,
    val searchType: Int = 0,
    val searchInfo: String = "",
    val lon: Double = 117.233674,
    val lat: Double = 31.826972,
)
