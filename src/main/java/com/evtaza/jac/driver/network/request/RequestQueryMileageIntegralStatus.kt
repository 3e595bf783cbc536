/*
 * Groups a ucId, vin and carId, all required non-null strings, into one immutable value.
 */
package com.evtaza.jac.driver.network.request

data class RequestQueryMileageIntegralStatus(
    val ucId: String,
    val vin: String,
    val carId: String
)
