/*
 * Bundles a phone number with a sign string for requesting an SMS code.
 */
package com.evtaza.jac.driver.network.request

data class RequestSmsOpcode(
    val phone: String,
    val sign: String
)
