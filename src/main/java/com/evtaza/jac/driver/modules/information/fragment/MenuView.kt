package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtaza.jac.driver.modules.information.viewmodel.MenuItemData
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction

/**
 * Horizontal row of menu cells under the banner. Each cell is a picture with its title; the
 * accessories-mall cell switches to the store tab, every other cell runs its action after the
 * login check.
 */
@Composable
fun MenuView(
    menus: List<MenuItemData>,
    onAction: (NavAction) -> Unit,
    onOpenAccessoriesMall: () -> Unit,
    onRequireLogin: () -> Boolean
) {
    if (menus.isEmpty()) return
    val cell = MenuItemContent(menus, MENU_ITEM_WIDTH, onOpenAccessoriesMall, onRequireLogin, onAction)
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(menus.size) { index -> cell(this, index) }
    }
}

/**
 * A menu opens the accessories mall when its title or target names it.
 */
internal fun isAccessoriesMallMenu(menu: MenuItemData): Boolean {
    val title = menu.title
    val target = menu.action.target
    return title.contains("阳光配件") ||
        title.contains("配件商城") ||
        target.contains("accessoriesMall", ignoreCase = true)
}

private val MENU_ITEM_WIDTH = 110.dp
