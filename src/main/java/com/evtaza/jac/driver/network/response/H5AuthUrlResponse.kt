/*
 * Wraps a single url string, which has no default value.
 */
package com.evtaza.jac.driver.network.response

data class H5AuthUrlResponse(
    val url: String
)
