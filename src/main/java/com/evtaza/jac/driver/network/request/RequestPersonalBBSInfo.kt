/*
 * Holds a user id, which may be null, and a source string as one request payload.
 */
package com.evtaza.jac.driver.network.request

data class RequestPersonalBBSInfo(
    val userId: Long?,
    val source: String
)
