/*
 * Carries page number, query tag and page size, which defaults to 20 per page.
 */
package com.evtaza.jac.driver.network.request

data class RequestMineOrder(val page_number: Number, val queryTag: String, val page_size: Number = 20)
