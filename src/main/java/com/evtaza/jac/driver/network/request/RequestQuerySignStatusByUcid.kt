/*
 * Holds an optional ucId that defaults to null, so it can be built with no arguments.
 */
package com.evtaza.jac.driver.network.request

data class RequestQuerySignStatusByUcid(
    val ucId: String? = null
)
