/*
 * Carries one custom maintenance entry as nullable strings, each defaulting to null.
 */
package com.evtaza.jac.driver.network.response

/**
 * The item count is a String, so parse it and handle null before any arithmetic.
 */
data class DrivingAssistantCustomItem(
    val maintainId:String? = null,
    val maintainName: String? = null,
    val maintainType: String? = null,
    val maintainDescribe:String? = null,
    val maintainItemCount:String? = null,
    val carId: String? = null,
    val carNumber:String? = null,
    val maintainStatus: String? = null,
    val vin: String? = null,
)
