package com.evtaza.jac.driver.modules.information.screen

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem

internal class MomentTabImageClick(
    private val onImageClick: (List<String>, Int) -> Unit,
    private val post: FeedItem.PostCard
) : (Int) -> Unit {
    /**
     * index is the tapped image, sent with the post's full image list.
     */
    override fun invoke(index: Int) {
        onImageClick(post.images, index)
    }
}
