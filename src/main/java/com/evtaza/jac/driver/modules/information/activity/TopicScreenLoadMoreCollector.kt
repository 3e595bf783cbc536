/*
 * Collects nullable indexes and asks viewModel to load more topic search results once one reaches
 * the last two topics, unless refresh or load-more is running or the list is empty.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.evtaza.jac.driver.modules.information.viewmodel.InformationViewModel
import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData
import kotlinx.coroutines.flow.FlowCollector

private class TopicScreenLoadMoreCollector(
    private val topics: SnapshotStateList<MomentTopicData>,
    private val viewModel: InformationViewModel,
) : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        if (value == null) {
            return
        }

        // Example: with 5 topics, indexes 3 and above pass.
        if (value < topics.size - 2) {
            return
        }

        if (viewModel.isTopicRefreshing || viewModel.isTopicLoadingMore) {
            return
        }

        if (topics.isNotEmpty()) {
            viewModel.loadMoreTopicSearch()
        }
    }
}
