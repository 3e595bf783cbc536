/*
 * Holds one carVin value, which may be null, for a request.
 */
package com.evtaza.jac.driver.network.request

data class RequestUserCarVin(
    val carVin:String?
)
