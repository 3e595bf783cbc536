/*
 * Function object for post taps: invoking it with a FeedItem.PostCard calls handlePostClick on the
 * wrapped fragment.
 */
package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem

/**
 * 帖子点击行为的函数引用
 */
private class HandlePostClickRef(
    private val receiver: InformationFragment
) : (FeedItem.PostCard) -> Unit {
    override fun invoke(postCard: FeedItem.PostCard) {
        receiver.handlePostClick(postCard)
    }
}
