/*
 * Function object for profile taps on posts: invoking it with a FeedItem.PostCard calls
 * openUserProfile on the fragment.
 */
package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem

/**
 * 打开用户主页的函数引用
 */
private class OpenUserProfileRef(
    private val receiver: InformationFragment
) : (FeedItem.PostCard) -> Unit {
    override fun invoke(postCard: FeedItem.PostCard) {
        receiver.openUserProfile(postCard)
    }
}
