/*
 * Pairs required integer order and pattern IDs with a non-null list of integer optionals.
 */
package com.evtaza.jac.driver.network.request

data class OrderUpdateOptionalForm(
    val orderId: Int,//	订单ID
    val patternId: Int,
    val optionals: List<Int>,
)
