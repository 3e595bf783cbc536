/*
 * Groups seven string fields describing a car, from brand and plate number to engine number and
 * VIN.
 */
package com.evtaza.jac.driver.network.request

data class RequestAddCar(
    val brand: String,
    val carNumber: String,
    val color: String,
    val engineNum: String,
    val license: String,
    val series: String,
    val vin: String
)
