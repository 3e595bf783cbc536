package com.evtaza.jac.driver.network.request

/**
 * invitationId is a Long here, but a String in the invitation requests.
 */
data class RequestGetQaInfo(
    val invitationId: Long,
)
