/*
 * Wraps one required id string in a data class with value equality.
 */
package com.evtaza.jac.driver.network.request

data class StringRequest(
    val id: String,
)
