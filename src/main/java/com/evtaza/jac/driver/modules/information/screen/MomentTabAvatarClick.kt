/*
 * Binds one post to an avatar callback, so calling it with no arguments reports that post.
 */
package com.evtaza.jac.driver.modules.information.screen

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem

internal class MomentTabAvatarClick(
    private val onAvatarClick: (FeedItem.PostCard) -> Unit,
    private val post: FeedItem.PostCard
) : () -> Unit {
    override fun invoke() {
        onAvatarClick(post)
    }
}
