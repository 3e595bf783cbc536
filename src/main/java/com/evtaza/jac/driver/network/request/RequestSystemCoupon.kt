/*
 * Gives page number and page size as integers, plus a cumStatus string that filters the coupon
 * list.
 */
package com.evtaza.jac.driver.network.request

data class RequestSystemCoupon(
    val page_number: Int,
    val page_size: Int,
    val cumStatus: String
)
