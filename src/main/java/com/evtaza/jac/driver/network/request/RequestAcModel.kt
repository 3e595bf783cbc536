/*
 * Bundles a car's VIN, model, numeric attribute and a nullable location of any type into one
 * request value.
 */
package com.evtaza.jac.driver.network.request

data class RequestAcModel(
    val carAttr: Number,
    val location: Any?,
    val model: String,
    val vin: String
)
