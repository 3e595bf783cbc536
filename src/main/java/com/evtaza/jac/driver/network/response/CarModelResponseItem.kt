/*
 * Groups Model entries under one series, keyed by brand and series ids.
 */
package com.evtaza.jac.driver.network.response

data class CarModelResponseItem(
    val brandId: Int,
    val modelList: List<Model>,
    val seriesId: Int,
    val seriesName: String
)
