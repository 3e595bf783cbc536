/*
 * Holds one required ucId; as a plain class, it lacks the equals and copy that a data class
 * generates.
 */
package com.evtaza.jac.driver.network.request

class QueryMyPointsExpiringDetailRequest(
    val ucId: String
)
