/*
 * Carries a car id plus page number and page size, with all three passed as strings rather than
 * numbers.
 */
package com.evtaza.jac.driver.network.request

data class RequestShareUser(
    val carId: String,
    val page_number: String,
    val page_size: String
)
