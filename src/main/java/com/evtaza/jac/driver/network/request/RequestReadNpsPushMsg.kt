/*
 * Wraps a single required Int triggerId in an immutable data class.
 */
package com.evtaza.jac.driver.network.request

data class RequestReadNpsPushMsg(
    val triggerId: Int
)
