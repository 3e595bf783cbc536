/*
 * Holds optional search filters (keyword, brand and series), each defaulting to null, so any of
 * them can be left out.
 */
package com.evtaza.jac.driver.network.request

data class RequestSearchTruckModel(
    val keyword: String? = null,
    val brandId: Int? = null,
    val seriesId: Int? = null
)
