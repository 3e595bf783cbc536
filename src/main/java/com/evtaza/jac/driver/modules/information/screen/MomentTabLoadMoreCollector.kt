/*
 * Requests the next page when an emitted index reaches the second-to-last row, unless a refresh or
 * page load is running.
 */
package com.evtaza.jac.driver.modules.information.screen

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem
import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData

/**
 * 收到的索引到达倒数第二项且不在刷新或加载中时，触发加载更多。
 */
internal class MomentTabLoadMoreCollector(
    private val isRefreshing: Boolean,
    private val isLoadMore: Boolean,
    private val onLoadMore: () -> Unit,
    private val topics: List<MomentTopicData>,
    private val posts: List<FeedItem.PostCard>
) : kotlinx.coroutines.flow.FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        // Rows are a topics row if there are any topics, one fixed row, every post, a loading row
        // while loading, and one trailing row. For example, with topics, 10 posts and no load
        // running there are 13 rows, so index 11 or higher triggers.
        val itemCount = buildList {
            if (topics.isNotEmpty()) add(Any())
            add(Any())
            posts.forEach { add(it) }
            if (isLoadMore) add(Any())
            add(Any())
        }.size
        val lastIndex = itemCount - 1
        if (value != null && value >= (lastIndex - 1) && !isRefreshing && !isLoadMore) {
            onLoadMore()
        }
    }
}
