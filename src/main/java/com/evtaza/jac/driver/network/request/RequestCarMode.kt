/*
 * Wraps one non-null integer brandId; equality and copy come from the data class.
 */
package com.evtaza.jac.driver.network.request

data class RequestCarMode(
    val brandId: Int
)
