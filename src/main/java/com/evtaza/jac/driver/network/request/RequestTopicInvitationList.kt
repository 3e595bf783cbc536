/*
 * Carries topic id, type and paging values for a paged invitation list.
 */
package com.evtaza.jac.driver.network.request

data class RequestTopicInvitationList(
    val topicId:Long,
    val type:Int,
    val pageNum:Int,
    val pageSize:Int
)
