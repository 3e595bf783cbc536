/*
 * Holds paging values for a list query; queryType is 0 unless given.
 */
package com.evtaza.jac.driver.network.request

data class RequestMomentInvitationList(
    val pageNum: Int,
    val pageSize: Int,
    val queryType: Int = 0
)
