/*
 * Binds one post to a navigation callback, so calling it with no arguments passes that post on.
 */
package com.evtaza.jac.driver.modules.information.screen

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem

/* ---- 动态 LazyColumn 条目 ---- */
internal class MomentTabPostNavigation(
    private val onNavigateToPost: (FeedItem.PostCard) -> Unit,
    private val post: FeedItem.PostCard
) : () -> Unit {
    override fun invoke() {
        onNavigateToPost(post)
    }
}
