/*
 * Holds the inputs for one car lookup; location may be null and of any type.
 */
package com.evtaza.jac.driver.network.request

data class RequestFindCar(
    val carAttr: Number,
    val location: Any?,
    val seek: Number,
    val vin: String
)
