/*
 * Both fields are nullable and default to null, so a caller may pass either, both or neither.
 */
package com.evtaza.jac.driver.network.request

data class RequestCarDetail(
    val carId: String?=null,
    val userAAAId: String? = null
)
