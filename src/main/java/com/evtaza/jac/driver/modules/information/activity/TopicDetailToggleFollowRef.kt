/*
 * Forwards a post to the view model's follow toggle. This gives the card a plain function value
 * that can be remembered per view model.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem
import com.evtaza.jac.driver.modules.information.viewmodel.TopicDetailViewModel

internal class TopicDetailToggleFollowRef(
    private val viewModel: TopicDetailViewModel
) : (FeedItem.PostCard) -> Unit {
    override fun invoke(item: FeedItem.PostCard) = viewModel.toggleFollow(item)
}
