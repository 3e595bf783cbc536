/*
 * Immutable paging parameters with an optional topic name, which defaults to an empty string when
 * omitted.
 */
package com.evtaza.jac.driver.network.request

data class RequestMomentTopicPage(
    val pageNum: Int,
    val pageSize: Int,
    val topicName:String=""
)
