/*
 * Renders one row of the topic's post list. It takes the post at the given index, builds that
 * post's click handlers, and draws the post card followed by a light grey divider. The image
 * handler writes to the preview state holders passed in, so the preview they drive is shared by
 * every row. The class holds no state of its own.
 */
package com.evtaza.jac.driver.modules.information.activity

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem
import com.evtaza.jac.driver.modules.information.viewmodel.TopicDetailViewModel

class TopicDetailPostItemContent(
    private val items: List<FeedItem.PostCard>,
    private val postDetailLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val viewModel: TopicDetailViewModel,
    private val previewImages: MutableState<List<String>>,
    private val previewImageIndex: MutableIntState,
    private val showImagePreview: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // Remembered per launcher, context and post, so a new handler is built only when one of
        // those changes.
        val onPostClick = remember(postDetailLauncher, context, item) {
            TopicDetailPostDetailClick(postDetailLauncher, context, item)
        }
        // Keyed only on the post, so the handler is reused while the post stays equal.
        val onImageClick = remember(item) {
            TopicDetailImagePreviewClick(item, previewImages, previewImageIndex, showImagePreview)
        }
        // Both toggles depend only on the view model, and the card passes in the post when it
        // calls them.
        val onToggleFollow = remember(viewModel) { TopicDetailToggleFollowRef(viewModel) }
        val onToggleLike = remember(viewModel) { TopicDetailToggleLikeRef(viewModel) }
        TopicDetailPostCardView(
            item,
            onPostClick,
            onImageClick,
            onToggleFollow,
            onToggleLike
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = Color(0xFFE6E6E6)
        )
    }
}
