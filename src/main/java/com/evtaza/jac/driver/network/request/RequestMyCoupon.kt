/*
 * Holds page, size and a status string; every field must be supplied.
 */
package com.evtaza.jac.driver.network.request

data class RequestMyCoupon(
    val page: Int,
    val size: Int,
    val status: String
)
