/*
 * Draws one tile of a lazy list from a list of menu entries. The caller creates the object once
 * with the entries, the tile width and three callbacks, then calls it like a function for each
 * item index. Each tile is a fixed-height clipped box. Its click handler comes from
 * MenuItemClickAction, built from the entry and the callbacks. The entry's icon is loaded with
 * Coil as a cropped background, and the title sits over the top-left corner.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.evtaza.jac.driver.modules.information.activity.RoundedClipHelper
import com.evtaza.jac.driver.modules.information.viewmodel.MenuItemData
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction

class MenuItemContent(
    private val items: List<MenuItemData>,
    private val itemWidth: Dp,
    private val onOpenAccessoriesMall: () -> Unit,
    private val onRequireLogin: () -> Boolean,
    private val onAction: (NavAction) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException, so the list's
        // item count has to equal items.size. The scope parameter is never read.
        val item = items[index]
        Box(
            modifier = Modifier
                .width(itemWidth)
                .height(75.dp)
                .let { RoundedClipHelper.roundedClip(8f, it) }
                .clickable(onClick = remember(item, onOpenAccessoriesMall, onRequireLogin, onAction) {
                    // remember is keyed on the item and all three callbacks. A new
                    // MenuItemClickAction is built only when one of them changes, so recomposing
                    // with equal inputs reuses the same click handler.
                    MenuItemClickAction(
                        item, onOpenAccessoriesMall, onRequireLogin, onAction
                    )
                }),
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                model = item.icon,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Box children stack in declaration order, so the title draws on top of the image.
            // Setting maxLines to 1 keeps a long title on a single line inside the 75 dp tile.
            Text(
                text = item.title,
                fontSize = 10.sp,
                color = Color.White,
                maxLines = 1,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 8.dp, top = 6.dp, end = 8.dp)
            )
        }
    }
}
