/*
 * Paging fields plus an optional userId, which defaults to null when omitted.
 */
package com.evtaza.jac.driver.network.request

data class RequestInvitationListNoAuth(
    val pageNum:Int,
    val pageSize:Int,
    val userId:Long?=null
)
