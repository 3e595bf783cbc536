/*
 * Wraps one maintenance item name, which may be null.
 */
package com.evtaza.jac.driver.network.response

data class CustomMaintainItem(
    val maintainItemName: String?,
)
