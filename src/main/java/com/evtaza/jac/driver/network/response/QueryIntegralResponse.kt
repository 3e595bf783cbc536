/*
 * Immutable integral record; every field except the nullable id has a non-null default.
 */
package com.evtaza.jac.driver.network.response

data class QueryIntegralResponse(
    val id: Int? = null,
    val integralCounts: Int = 0,
    val integralState: Int = 0,
    val redEnvelopeCampaignState: Int = 0,
    val ucId: String = "",
    val updateTime: Long = 0L
)
