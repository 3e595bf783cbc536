package com.evtaza.jac.driver.network.request

/**
 * invitationId is a String here, but a Long in the Qa requests.
 */
data class RequestGetInvitationComment(
    val invitationId: String,
    val page: Int,
    val size: Int
)
