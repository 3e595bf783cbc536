/*
 * Click handler for a post's images: on a tap it copies that post's image list and the tapped
 * index into shared state, then sets the flag that shows the preview.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem

internal class TopicDetailImagePreviewClick(
    private val post: FeedItem.PostCard,
    private val previewImages: MutableState<List<String>>,
    private val previewImageIndex: MutableIntState,
    private val showImagePreview: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        previewImages.value = post.images
        // The index is stored as given, with no check against the size of the image list.
        previewImageIndex.intValue = index
        showImagePreview.value = true
    }
}
