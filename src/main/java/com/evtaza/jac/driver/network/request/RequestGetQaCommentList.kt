package com.evtaza.jac.driver.network.request

/**
 * Uses pageNum/pageSize rather than page/size; defaults to page 1, ten items.
 */
data class RequestGetQaCommentList(
    val invitationId: Long,
    val pageNum: Int = 1,
    val pageSize: Int = 10,
)
