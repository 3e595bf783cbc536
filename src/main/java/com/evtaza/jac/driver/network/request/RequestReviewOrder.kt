/*
 * Holds a required woCode and an Int wholeStar, plus a stationId that defaults to null and may be
 * left out.
 */
package com.evtaza.jac.driver.network.request

data class RequestReviewOrder(
    val woCode: String,
    val wholeStar: Int,
    val stationId: String? = null
)
