/*
 * Pairs a required car id with an integer type, and neither value has a default.
 */
package com.evtaza.jac.driver.network.request

data class CarPhysicalExaminationDetailRequest(
    val carId: String,
    val type: Int,
)
