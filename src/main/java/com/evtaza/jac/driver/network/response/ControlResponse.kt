/*
 * Reply to a control request, pairing its request ID with a result string.
 */
package com.evtaza.jac.driver.network.response

data class ControlResponse(
    val requestId: String,
    val result: String
)
