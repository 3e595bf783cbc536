/*
 * Carries a single Boolean returnAll flag for a user cars request.
 */
package com.evtaza.jac.driver.network.request

data class RequestUserCars(
    val returnAll: Boolean
)
