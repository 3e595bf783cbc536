/*
 * Collects nullable indexes and calls onLoadMore once one reaches the last two topics, unless it
 * is null, a refresh or load-more is running, or the list is empty.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData
import kotlinx.coroutines.flow.FlowCollector

private class TopicLoadMoreCollector(
    private val topics: List<MomentTopicData>,
    private val isRefreshing: Boolean,
    private val isLoadingMore: Boolean,
    private val onLoadMore: () -> Unit,
) : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        if (value == null) {
            return
        }

        // Example: with 10 topics, indexes 8 and above pass.
        if (value < topics.size - 2) {
            return
        }

        if (isRefreshing || isLoadingMore) {
            return
        }

        if (topics.isNotEmpty()) {
            onLoadMore()
        }
    }
}
