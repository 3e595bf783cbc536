/*
 * Holds a location permission result and expiry; the result defaults to false, not null.
 */
package com.evtaza.jac.driver.network.response

data class ResponseLocationPermission(
    var expire_time: String? = null,
    var permission_result: Boolean? = false,
)
