/*
 * Holds two non-null strings, carId and id, compared by value like any data class.
 */
package com.evtaza.jac.driver.network.request

data class RequestCarControlDetail(
    val carId: String,
    val id:String
)
