/*
 * Toggles the like on the comment at a fixed list index. The toggle block runs only if
 * runLoginProtectedAction, which wraps it, calls it.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailViewModel

private class ToggleCommentLikeAction(
    private val runLoginProtectedAction: (() -> Unit) -> Unit,
    private val viewModel: PostDetailViewModel,
    private val index: Int
) : (() -> Unit) {
    override fun invoke() {
        runLoginProtectedAction {
            viewModel.toggleCommentLikeAt(index)
        }
    }
}
