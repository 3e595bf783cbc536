/*
 * Wraps a single Long id in an immutable value with generated equality.
 */
package com.evtaza.jac.driver.network.request

data class UsageVideoDetailRequest(
    val id: Long
)
