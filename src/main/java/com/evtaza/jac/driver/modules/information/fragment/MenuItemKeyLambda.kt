/*
 * Turns a key function for menu items into an index-only one that reads items[index].
 */
package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.information.viewmodel.MenuItemData

class MenuItemKeyLambda(
    private val key: (MenuItemData) -> Any,
    private val items: List<MenuItemData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
