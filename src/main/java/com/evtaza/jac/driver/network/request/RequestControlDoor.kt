/*
 * Numeric fields are typed as Number, so any numeric type fits; location takes any object or null.
 */
package com.evtaza.jac.driver.network.request

data class RequestControlDoor(
    val carAttr: Number,
    val doorNum: Number,
    val location: Any?,
    val operate: Number,
    val vin: String
)
