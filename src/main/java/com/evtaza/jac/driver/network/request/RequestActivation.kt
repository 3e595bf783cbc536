/*
 * Pairs an integer id with a password as one immutable request value.
 */
package com.evtaza.jac.driver.network.request

data class RequestActivation(
    val id: Int,
    val password: String
)
