/*
 * Immutable page number and page size pair; neither field has a default.
 */
package com.evtaza.jac.driver.network.request

data class RequestMyCollection(
    val pageNum: Int,
    val pageSize: Int
)
