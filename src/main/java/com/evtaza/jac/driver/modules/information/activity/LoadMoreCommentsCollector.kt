/*
 * Takes each last visible comment index and asks the view model for the next page when the list is
 * close to its end.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreCommentsCollector(
    private val viewModel: PostDetailViewModel,
    private val invitationId: Long
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // A null index is ignored.
        val last = value ?: return
        // For example, with 20 comments, index 18 or 19 starts a load, but only if no load is
        // already running and more pages exist.
        if (last >= viewModel.comments.size - 2 && !viewModel.isLoadingComments && viewModel.hasMoreComments) {
            viewModel.loadComments(invitationId.toString())
        }
    }
}
