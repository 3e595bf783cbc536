/*
 * Adapts InformationFragment.openUserProfile into a (FeedItem.PostCard) -> Unit value that
 * forwards each post card to the fragment.
 */
package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem

/**
 * 打开用户主页的函数引用
 */
private class OpenUserProfileAltRef(
    private val receiver: InformationFragment
) : (FeedItem.PostCard) -> Unit {
    override fun invoke(postCard: FeedItem.PostCard) {
        receiver.openUserProfile(postCard)
    }
}
