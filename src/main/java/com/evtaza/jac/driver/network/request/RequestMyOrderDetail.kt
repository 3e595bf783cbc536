/*
 * Wraps a single required woCode string in an immutable value object.
 */
package com.evtaza.jac.driver.network.request

data class RequestMyOrderDetail(
    val woCode: String
)
