/*
 * Holds three optional strings, and each one defaults to null when it is not given.
 */
package com.evtaza.jac.driver.network.request

data class BalanceProofForm(
    val bankSerialNo: String? = null,
    val fileUrl: String? = null,
    val orderId: String? = null,
)
