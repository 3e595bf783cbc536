package com.evtaza.jac.driver.modules.information.screen

import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCardUi
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreCollector(
    private val isRefreshing: Boolean,
    private val isLoadMore: Boolean,
    private val hasMore: Boolean,
    private val onLoadMore: () -> Unit,
    private val questions: List<QuestionCardUi>
) : FlowCollector<Int?> {

    /**
     * A null index never triggers loading.
     */
    override suspend fun emit(index: Int?) {
        // Two leading items, one item per question, plus a footer while loading more
        val totalItems = 2 + questions.size + (if (isLoadMore) 1 else 0)
        // With 10 questions and no footer, totalItems is 12 and lastIndex is 11, so index 10 or 11
        // triggers.
        val lastIndex = totalItems - 1

        // Trigger once the second-to-last item becomes visible
        if (index != null && index >= lastIndex - 1 && !isRefreshing && !isLoadMore && hasMore) {
            onLoadMore()
        }
    }
}
