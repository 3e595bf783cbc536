package com.evtaza.jac.driver.network.request

/**
 * 删除邀请人
 * @property invitationId Long
 * @constructor
 */
data class RequestDeleteInvitation(
    val invitationId: Long,
)
