/*
 * One page of invitation records with paging counters, all nullable.
 */
package com.evtaza.jac.driver.network.response

data class MomentInvitationListResponse(
    val records: List<MomentInvitationListItem>? = null,
    val total: Long? = 0,
    val size: Int? = 0,
    val current: Int? = 0,
    val pages: Int? = 0
)
