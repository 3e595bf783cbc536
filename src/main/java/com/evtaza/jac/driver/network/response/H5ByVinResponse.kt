/*
 * Holds a required url plus an optional requestId defaulting to null.
 */
package com.evtaza.jac.driver.network.response

data class H5ByVinResponse(
    val url: String,
    val requestId: String? = null
)
