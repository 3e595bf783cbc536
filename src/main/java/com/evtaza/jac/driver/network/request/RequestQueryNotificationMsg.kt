/*
 * Wraps a single required vin string in an immutable data class.
 */
package com.evtaza.jac.driver.network.request

data class RequestQueryNotificationMsg(
    val vin: String
)
