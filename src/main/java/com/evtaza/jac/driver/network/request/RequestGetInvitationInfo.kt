package com.evtaza.jac.driver.network.request

/**
 * Carries only the invitation id, typed as a String.
 */
data class RequestGetInvitationInfo(
    val invitationId: String
)
