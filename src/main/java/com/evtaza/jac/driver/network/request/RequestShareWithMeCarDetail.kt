/*
 * Pairs a car id with a userAAAId to pick out one shared car's detail.
 */
package com.evtaza.jac.driver.network.request

data class RequestShareWithMeCarDetail(
    val carId: String,
    val userAAAId: String,
)
