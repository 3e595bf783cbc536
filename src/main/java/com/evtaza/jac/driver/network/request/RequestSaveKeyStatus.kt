/*
 * Holds key-status request values; every field is nullable and defaults to null.
 */
package com.evtaza.jac.driver.network.request

data class RequestSaveKeyStatus(
    val carId: String? = null,
    val status: Int? = null,
    val owner: Boolean? = null,
    val userAAAId: String? = null,
)
