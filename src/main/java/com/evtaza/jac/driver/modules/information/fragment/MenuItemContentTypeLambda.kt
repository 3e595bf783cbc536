/*
 * Adapts a content-type function for menu items into an index-based one by looking up
 * items[index].
 */
package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.information.viewmodel.MenuItemData

class MenuItemContentTypeLambda(
    private val contentType: (MenuItemData) -> Any?,
    private val items: List<MenuItemData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
