/*
 * Adapts InformationFragment.openHotActivityDetail into a (FeedItem.ActivityCard) -> Unit value,
 * passing each activity card the caller supplies to the fragment.
 */
package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem

/**
 * 打开热门活动详情的函数引用
 */
private class OpenHotActivityDetailRef(
    private val receiver: InformationFragment
) : (FeedItem.ActivityCard) -> Unit {
    override fun invoke(activityCard: FeedItem.ActivityCard) {
        receiver.openHotActivityDetail(activityCard)
    }
}
