/*
 * Pairs a menu entry's title and untyped icon with its NavAction.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

data class MenuItemData(
    val title: String,
    val icon: Any,
    val action: NavAction
)
