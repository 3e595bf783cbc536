/*
 * Builds a reply comment tied to an invitationId, its main comment id and its direct parent
 * comment id.
 */
package com.evtaza.jac.driver.network.request

data class RequestThirdLevelComment(
    val invitationId: Long,
    val commentContent: String,
    val mainCommentId: Long,
    val parentCommentId: Long,
)
