/*
 * Holds a car id and paging values, all as strings; every field stays mutable.
 */
package com.evtaza.jac.driver.network.request

data class RequestAuthorized(
    var carId: String,
    var page_number: String,
    var page_size: String
)
