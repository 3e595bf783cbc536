/*
 * Carries paging values that default to page 1 with a page size of 100000, plus an optional car
 * number that defaults to null.
 */
package com.evtaza.jac.driver.network.request

data class CarPhysicalExaminationRequest(
    val page_number: Int = 1,
    val page_size: Int = 100000,
    val carNumber: String? = null
)
