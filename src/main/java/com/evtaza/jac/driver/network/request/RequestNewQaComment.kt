/*
 * Holds a Long invitationId and commentContent; parentCommentId is nullable and defaults to null.
 */
package com.evtaza.jac.driver.network.request

data class RequestNewQaComment(
    val invitationId: Long,
    val commentContent: String,
    val parentCommentId: Long?=null,
)
