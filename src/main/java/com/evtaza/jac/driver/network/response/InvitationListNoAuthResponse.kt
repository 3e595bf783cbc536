/*
 * Holds one page of invitation records plus total, size and current counters. The records list
 * defaults to null, while the nullable counters default to zero.
 */
package com.evtaza.jac.driver.network.response

data class InvitationListNoAuthResponse(
    val records: List<InvitationListNoAuthItem>? = null,
    val total: Long? = 0,
    val size: Long? = 0,
    val current: Long? = 0,
)
