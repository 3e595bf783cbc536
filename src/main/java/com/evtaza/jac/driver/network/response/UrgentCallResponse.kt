/*
 * Wraps a list of UrgentCallItem entries alongside the page_total and total counts.
 */
package com.evtaza.jac.driver.network.response

data class UrgentCallResponse(
    val list: List<UrgentCallItem>,
    val page_total: Int,
    val total: Int
)
