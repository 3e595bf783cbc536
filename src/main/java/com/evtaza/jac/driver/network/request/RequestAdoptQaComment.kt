/*
 * Identifies one comment under one invitation by two Long ids.
 */
package com.evtaza.jac.driver.network.request

data class RequestAdoptQaComment(
    val invitationId: Long,
    val commentId: Long,
)
