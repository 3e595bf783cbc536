/*
 * Adapts InformationFragment.handlePostClick into a (FeedItem.PostCard) -> Unit value that
 * forwards each clicked post card to the fragment.
 */
package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem

/**
 * 帖子点击行为的函数引用
 */
private class HandlePostClickAltRef(
    private val receiver: InformationFragment
) : (FeedItem.PostCard) -> Unit {
    override fun invoke(postCard: FeedItem.PostCard) {
        receiver.handlePostClick(postCard)
    }
}
