/*
 * Bundles a required belongTypeId with a keyword and paging values that default to an empty
 * keyword, page 1 and size 10.
 */
package com.evtaza.jac.driver.network.request

data class UsageVideoCategoryRequest(
    val belongTypeId: Long,
    val keyword: String = "",
    val pageNum: Int = 1,
    val pageSize: Int = 10,
)
