/*
 * One page of integral tasks with paging counters; the list may be null.
 */
package com.evtaza.jac.driver.network.response

data class QueryIntegralTaskResponse(
    val list: List<IntegralTaskPageVO>? = null,
    val page_number: Int = 0,
    val page_size: Int = 0,
    val page_total: Int = 0
)
