/*
 * Holds the payment order data the server returns.
 */
package com.evtaza.jac.driver.network.response

/**
 * There are no defaults, so every constructor argument must be passed, though each may be null.
 */
data class AliPayResponse(
    val orderInfo: String?,
    val payOrderNumber: String?,
    val orderId: String?,
    val realCost: Double?,
)
