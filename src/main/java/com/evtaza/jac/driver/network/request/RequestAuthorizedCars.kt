/*
 * Carries only the two paging strings, with no car id, and both are read-only.
 */
package com.evtaza.jac.driver.network.request

data class RequestAuthorizedCars(
    val page_number: String,
    val page_size: String,
)
