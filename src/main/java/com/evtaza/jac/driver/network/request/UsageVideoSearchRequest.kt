/*
 * Holds a required search keyword plus paging values that default to page 1 and size 10.
 */
package com.evtaza.jac.driver.network.request

data class UsageVideoSearchRequest(
    val keyword: String,
    val pageNum: Int = 1,
    val pageSize: Int = 10,
)
