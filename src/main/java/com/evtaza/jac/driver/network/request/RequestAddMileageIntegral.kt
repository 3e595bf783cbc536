/*
 * Carries user, car, VIN and mileage strings plus an integer score; brand defaults to false when
 * omitted.
 */
package com.evtaza.jac.driver.network.request

data class RequestAddMileageIntegral(
    val ucId: String,
    val vin: String,
    val carId: String,
    val mileage: String,
    val score: Int,
    val brand: Boolean = false,
)
