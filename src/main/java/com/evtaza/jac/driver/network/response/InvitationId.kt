/*
 * Groups four string fields about one invitation, each defaulting to an empty string.
 */
package com.evtaza.jac.driver.network.response

data class InvitationId(
    val invitationId: String = "",
    val source: String = "",
    val invitationType: String = "",
    val messageCode: String = "",
)
