/*
 * Carries buyer and enterprise details for an order, keyed by orderId; every field is nullable and
 * defaults to null.
 */
package com.evtaza.jac.driver.network.request

data class OrderUpdateBuyerForm(
    val buyer: String? = null,
    val enterpriseCode: String? = null,
    val enterpriseName: String? = null,
    val idCard: String? = null,
    val orderId: String? = null,
    val phone: String? = null,
)
