/*
 * Pairs a list of ItemTemp entries with the page_total and total counts.
 */
package com.evtaza.jac.driver.network.response

data class AuthorizedCars(
    val list: List<ItemTemp>,
    val page_total: Int,
    val total: Int
)
