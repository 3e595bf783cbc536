/*
 * Pairs an integer cancelReason with a woCode string; neither field may be null.
 */
package com.evtaza.jac.driver.network.request

data class RequestCancelOrder(
    val cancelReason: Int,
    val woCode: String
)
