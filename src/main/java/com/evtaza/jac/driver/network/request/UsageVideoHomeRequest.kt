/*
 * Wraps a single Long brandId in an immutable value with generated equality.
 */
package com.evtaza.jac.driver.network.request

data class UsageVideoHomeRequest(
    val brandId: Long
)
