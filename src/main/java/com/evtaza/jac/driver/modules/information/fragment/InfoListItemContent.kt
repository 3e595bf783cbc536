/*
 * Renders one row of a lazy list, picking the view by the subtype of items[index]. The callbacks
 * passed in are forwarded to the chosen view, and some are wrapped so they receive the row's item
 * or run only after onRequireLogin returns true. The three preview states are shared with the
 * caller, and tapping a post image fills them so an image preview can be shown outside this row.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction

class InfoListItemContent(
    private val items: List<FeedItem>,
    private val onAction: (NavAction) -> Unit,
    private val onRequireLogin: () -> Boolean,
    private val onOpenAccessoriesMall: () -> Unit,
    private val onOpenPost: (FeedItem.PostCard) -> Unit,
    private val onAvatarClick: (FeedItem.PostCard) -> Unit,
    private val onFollowClick: (FeedItem.PostCard) -> Unit,
    private val onLikeClick: (FeedItem.PostCard) -> Unit,
    private val onOpenActivity: (FeedItem.ActivityCard) -> Unit,
    private val previewImages: MutableState<List<String>>,
    private val previewInitialIndex: MutableIntState,
    private val showImagePreview: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indexing throws when index is outside items, so the list must cover every index the lazy
        // list asks for.
        when (val item = items[index]) {
            is FeedItem.BannerSection -> {
                BannerView(item.banners, onAction, onRequireLogin)
            }

            is FeedItem.MenuSection -> {
                MenuView(
                    item.menus,
                    onAction,
                    onOpenAccessoriesMall,
                    onRequireLogin
                )
            }

            is FeedItem.PostCard -> {
                PostCardView(
                    item,
                    onAction,
                    { onOpenPost(item) },
                    { startIndex ->
                        previewImages.value = item.images
                        // The image list and start index are written before the flag that shows
                        // the preview, so anything that reacts to the flag finds them already set.
                        previewInitialIndex.intValue = startIndex
                        showImagePreview.value = true
                    },
                    {
                        // The avatar click fires only when onRequireLogin returns true, while the
                        // follow and like callbacks are passed through without that check here.
                        if (onRequireLogin()) onAvatarClick(item)
                    },
                    onFollowClick,
                    onLikeClick,
                    onRequireLogin
                )
            }

            is FeedItem.ActivityCard -> {
                DynamicActivityCardView(item, { onOpenActivity(item) })
            }
        }
    }
}
