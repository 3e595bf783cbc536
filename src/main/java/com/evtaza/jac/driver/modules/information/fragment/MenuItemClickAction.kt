/*
 * Handles a tap on one menu entry: it logs the tap, then either opens the accessories mall or,
 * after a passing login check, sends the menu's navigation action.
 */
package com.evtaza.jac.driver.modules.information.fragment

import android.util.Log
import com.evtaza.jac.driver.modules.information.viewmodel.MenuItemData
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction

internal class MenuItemClickAction(
    private val menu: MenuItemData,
    private val onOpenAccessoriesMall: () -> Unit,
    private val onRequireLogin: () -> Boolean,
    private val onAction: (NavAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        Log.d("InformationFragment", "menu clicked title=${menu.title}, action=${menu.action}")
        if (isAccessoriesMallMenu(menu)) {
            onOpenAccessoriesMall()
        } else if (onRequireLogin()) {
            // A blank action title is replaced by the menu's title, so an action titled "  " on a
            // menu titled Parts is sent with the title Parts.
            val resolvedAction = if (menu.action.title.isBlank()) {
                menu.action.copy(title = menu.title)
            } else {
                menu.action
            }
            onAction(resolvedAction)
        }
    }
}
