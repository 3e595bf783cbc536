/*
 * Carries one recommended-maintenance entry; only remainingMileage is numeric, and every field
 * defaults to null when it is not supplied.
 */
package com.evtaza.jac.driver.network.response

data class DrivingAssistantRecommendItem(
    val carNumber: String? = null,
    val vin: String? = null,
    val remainingMileage: Double? = null,
    val nextCount: String? = null,
    val nextDate: String? = null,
    val maintainType: String? = null,
)
