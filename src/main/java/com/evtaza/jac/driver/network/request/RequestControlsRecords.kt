package com.evtaza.jac.driver.network.request

/**
 *
 * @property page_number String
 * @property page_size String
 * @property type Int
 * @property userCarId String
 * @property vin String
 * @constructor
 */
data class RequestControlsRecords(
    val page_number: String,
    val page_size: String,
    val type: Int,
    val userCarId: String,
    val vin: String
)
