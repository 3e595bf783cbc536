/*
 * Holds one response entry whose thirteen properties are all non-null and have no defaults.
 */
package com.evtaza.jac.driver.network.response

/**
 * Each of the thirteen values must be passed when the object is constructed.
 */
data class ItemTemp(
    val carId: String,
    val carNumber: String,
    val carVin: String,
    val door: Int,
    val endTime: String,
    val photoUrl: String,
    val finding: Int,
    val id: String,
    val manufacturer: Int,
    val startTime: String,
    val status: Int,
    val window: Int,
    val dkId: String
)
