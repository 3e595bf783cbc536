/*
 * Holds a payment result's numeric code and its message text.
 */
package com.evtaza.jac.driver.network.response

data class PaySuccessFlagResponse (
    val resultCode: Int,
    val message: String
)
