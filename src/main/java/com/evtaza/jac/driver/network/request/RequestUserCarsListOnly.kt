/*
 * Defaults to page 1 with 1000 items, and sets all three flags to the string "1".
 */
package com.evtaza.jac.driver.network.request

data class RequestUserCarsListOnly(
    val listOnly: String="1",
    val page_number: Int=1,
    val page_size: Int=1000,
    val returnAll: String="1",
    val staticOnly: String="1"
)
