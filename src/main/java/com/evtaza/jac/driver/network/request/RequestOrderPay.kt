/*
 * Names the order by woCode; the string flags default to "0" or "1", and voucherId defaults to
 * null.
 */
package com.evtaza.jac.driver.network.request

data class RequestOrderPay(
    val woCode: String,
    val isPoints: String = "0",
    val voucherId: String? = null,
    val useRescueMileageDiscount: String = "1",
    val useLaborDiscount: String = "1"
)
