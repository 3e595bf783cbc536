/*
 * Wraps a single optional code string, null when not supplied.
 */
package com.evtaza.jac.driver.network.request

data class CreateOrderFromVo(
    val code: String? = null
)
