/*
 * Renders one lazy-list row: it casts the indexed entry to a post card, shows it with its
 * callbacks, then draws an inset divider below it. The per-post click adapters are remembered,
 * keyed on both the callback and the post, so they are rebuilt only when either one changes.
 */
package com.evtaza.jac.driver.modules.information.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction

internal class MomentTabItemContent(
    private val items: List<Any>,
    private val isLoggedIn: Boolean,
    private val onActionClick: (NavAction) -> Unit,
    private val onNavigateToPost: (FeedItem.PostCard) -> Unit,
    private val onAvatarClick: (FeedItem.PostCard) -> Unit,
    private val onImageClick: (List<String>, Int) -> Unit,
    private val onFollowClick: (FeedItem.PostCard) -> Unit,
    private val onLikeClick: (FeedItem.PostCard) -> Unit,
    private val onRequireLogin: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An entry at this index that is not a PostCard throws ClassCastException, so callers must
        // send only post indices here.
        val post = items[index] as FeedItem.PostCard
        // The follow, like and login callbacks pass through unchanged, because they already take
        // the post or nothing; only navigation, avatar and image need the post pre-bound.
        MomentPostCardView(
                post = post,
                isLoggedIn = isLoggedIn,
                onActionClick = onActionClick,
                onNavigateToPost = remember(onNavigateToPost, post) { MomentTabPostNavigation(onNavigateToPost, post) },
                onAvatarClick = remember(onAvatarClick, post) { MomentTabAvatarClick(onAvatarClick, post) },
                onImageClick = remember(onImageClick, post) { MomentTabImageClick(onImageClick, post) },
                onFollowClick = onFollowClick,
                onLikeClick = onLikeClick,
                onRequireLogin = onRequireLogin
            )
            // A light gray 1dp line, inset 16dp on each side.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = Color(0xFFE6E6E6)
            )
    }
}
