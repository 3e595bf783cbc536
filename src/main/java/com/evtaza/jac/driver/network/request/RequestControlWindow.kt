/*
 * Same fields as RequestControlDoor, with gear and windowNum in place of doorNum and operate;
 * location may be null.
 */
package com.evtaza.jac.driver.network.request

data class RequestControlWindow(
    val carAttr: Number,
    val gear: Number,
    val location: Any?,
    val windowNum: Number,
    val vin: String
)
