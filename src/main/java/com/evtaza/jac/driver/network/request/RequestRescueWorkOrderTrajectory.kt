/*
 * Wraps a single required woCode string in an immutable data class.
 */
package com.evtaza.jac.driver.network.request

data class RequestRescueWorkOrderTrajectory(
    val woCode: String
)
