/*
 * Groups a required order number and Int price with a nullable description and openId.
 */
package com.evtaza.jac.driver.network.request

data class WxPayRequest(
    val description: String?,
    val payOrderNo: String,
    val price: Int,
    val openId: String?
)
