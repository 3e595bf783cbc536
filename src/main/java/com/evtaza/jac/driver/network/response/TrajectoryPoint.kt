/*
 * Holds one trajectory point; every field, including index and time, may be null.
 */
package com.evtaza.jac.driver.network.response

data class TrajectoryPoint(
    val index: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val radius: Double?,
    val time: String?
)
