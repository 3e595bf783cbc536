/*
 * Wraps one required carVin string, which has no default value.
 */
package com.evtaza.jac.driver.network.request

data class DrivingAssistantDetailRequest(
    val carVin: String
)
