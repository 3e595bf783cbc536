/*
 * Immutable value of carAttr, requestId and vin, compared field by field by the generated equals.
 */
package com.evtaza.jac.driver.network.request

data class RequestControlResult(
    val carAttr: Number,
    val requestId: String,
    val vin: String
)
