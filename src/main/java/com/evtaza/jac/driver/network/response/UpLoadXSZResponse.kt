/*
 * Holds the upload response's owner, address, engine number, dates, model, use, type and VIN
 * strings, each nullable and defaulting to null.
 */
package com.evtaza.jac.driver.network.response

data class UpLoadXSZResponse(
    val address: String? = null,
    val engine_no: String? = null,
    val issue_date: String? = null,
    val model: String? = null,
    val name: String? = null,
    val number: String? = null,
    val register_date: String? = null,
    val use_character: String? = null,
    val vehicle_type: String? = null,
    val vin: String? = null
)
