/*
 * Holds one order entry from a response, where every property is nullable and none has a default.
 */
package com.evtaza.jac.driver.network.response

/**
 * status is the only var, so it can be changed after construction.
 */
data class ItemOrder(
    val carNumber: String?,
    val item: String?,
    val orderTime: String?,
    val stationId: String?,
    val stationName: String?,
    var status: String?,
    val vin: String?,
    val woCode: String?,
    val woStatus: Int?,
    val woType: Int?
)
