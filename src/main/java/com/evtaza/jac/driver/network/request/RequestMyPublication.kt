/*
 * Immutable page number and page size, with no defaults for either.
 */
package com.evtaza.jac.driver.network.request

data class RequestMyPublication(
    val pageNum: Int,
    val pageSize: Int
)
