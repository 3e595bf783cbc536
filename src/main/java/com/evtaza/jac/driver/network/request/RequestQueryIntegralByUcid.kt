/*
 * Carries optional lookup fields keyed by ucId, with page size and number; each field is null
 * unless set.
 */
package com.evtaza.jac.driver.network.request

data class RequestQueryIntegralByUcid(
    val ucId: String? = null,
    val integralTaskType: Int? = null,
    val queryType: String? = null,
    val integralType: Int? = null,
    val page_size: Int? = null,
    val page_number: Int? = null
)
