/*
 * Pairs a required integer queryType with a required ucId; neither may be null.
 */
package com.evtaza.jac.driver.network.request

data class QueryMyPointsExpiringRequest(
    val queryType: Int,
    val ucId: String
)
