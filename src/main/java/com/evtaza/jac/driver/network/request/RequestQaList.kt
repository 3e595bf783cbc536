/*
 * Carries a page number and page size with two optional filters for a list query.
 */
package com.evtaza.jac.driver.network.request

data class RequestQaList(
    val pageNum: Int,
    val pageSize: Int,
    val queryType: Int? = null,
    val qaId: Int? = null
)
