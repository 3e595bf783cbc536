/*
 * Names a user by id and name; type defaults to "app" unless the caller passes another value.
 */
package com.evtaza.jac.driver.network.request

data class RequestAtUser(
    val userId: String,
    val userName: String,
    val type: String = "app"
)
