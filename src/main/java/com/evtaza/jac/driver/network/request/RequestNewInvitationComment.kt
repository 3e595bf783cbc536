/*
 * Holds commentContent text alongside a Long invitationId; neither field has a default.
 */
package com.evtaza.jac.driver.network.request

data class RequestNewInvitationComment(
    val commentContent: String,
    val invitationId:Long
)
