/*
 * Wraps one required, non-null email string in an immutable value.
 */
package com.evtaza.jac.driver.network.request

data class RequestUserInfo(
    val email: String,
)
