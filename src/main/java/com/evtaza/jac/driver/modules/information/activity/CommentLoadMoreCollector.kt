/*
 * Receives pairs of last visible index and total item count from a list and requests the next page
 * of comments near the end.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.QuestionDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

private class CommentLoadMoreCollector(
    private val questionId: Long,
    private val viewModel: QuestionDetailViewModel
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (lastVisibleItem, totalItems) = value
        // An invalid question id or an empty list never triggers loading.
        if (questionId <= 0 || totalItems <= 0) return

        // 滚动到距末尾3项以内时加载更多评论
        if (lastVisibleItem >= totalItems - 3 &&
            viewModel.hasMoreComments &&
            !viewModel.isLoadingComments
        ) {
            viewModel.loadComments(questionId)
        }
    }
}
