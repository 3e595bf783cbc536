/*
 * Command fields keyed by vin; location is typed Any?, so it may be null or any object.
 */
package com.evtaza.jac.driver.network.request

data class RequestOffAcModel(
    val ac: String,
    val airQuantity: Number,
    val carAttr: Number,
    val defrost: String,
    val location: Any?,
    val loop: String,
    val operate: String,
    val temperature: Number,
    val vin: String
)
