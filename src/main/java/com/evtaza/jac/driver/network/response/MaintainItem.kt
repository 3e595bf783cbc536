/*
 * Pairs a name and id with an isSelected flag that starts false and can change later.
 */
package com.evtaza.jac.driver.network.response

data class MaintainItem(val maintainItemName: String, val maintainItemId: String, var isSelected: Boolean = false)
