package com.evtaza.jac.driver.network.request

/**
 * 发表二级评论
 */
data class RequestTwoLevelComment(
    val commentContent: String,
    val mainCommentId: Long,
    val invitationId: Long,
)
