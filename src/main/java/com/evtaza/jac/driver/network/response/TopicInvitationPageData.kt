/*
 * Holds one page of invitation records, with the total, page size, current page and page count.
 */
package com.evtaza.jac.driver.network.response

data class TopicInvitationPageData(
    val records: List<InvitationItem>? = null,
    val total: Long? = 0,
    val size: Long? = 0,
    val current: Long? = 0,
    val pages: Long? = 0
)
