/*
 * Holds carId and portable, both nullable and defaulting to null, so either or both may be
 * omitted.
 */
package com.evtaza.jac.driver.network.request

data class RequestSaveConvenienceMode(
    val carId: String? = null,
    val portable: Int? = null
)
