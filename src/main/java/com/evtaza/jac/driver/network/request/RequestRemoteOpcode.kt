/*
 * Wraps one required opcode, held as a String rather than a number.
 */
package com.evtaza.jac.driver.network.request

data class RequestRemoteOpcode(
    val opcode: String
)
