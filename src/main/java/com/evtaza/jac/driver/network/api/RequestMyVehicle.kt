/*
 * Paging and device-serial fields for a vehicle request, all kept as strings.
 */
package com.evtaza.jac.driver.network.api

data class RequestMyVehicle (
    val page_number:String,
    val page_size:String,
    val deviceSn:String,
)
