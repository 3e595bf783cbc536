/*
 * Opens the reply dialog for one comment, gated by runLoginProtectedAction. When that wrapper runs
 * the block, it makes this comment the reply target, clears any draft text and shows the comment
 * dialog.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.runtime.MutableState
import com.evtaza.jac.driver.modules.information.viewmodel.CommentUi

private class CommentLoginAction(
    private val runLoginProtectedAction: (() -> Unit) -> Unit,
    private val comment: CommentUi,
    private val currentReplyCommentState: MutableState<CommentUi?>,
    private val commentTextState: MutableState<String>,
    private val showCommentDialogState: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        // Whether and when this block runs is decided by runLoginProtectedAction, not here.
        runLoginProtectedAction {
            currentReplyCommentState.value = comment
            commentTextState.value = ""
            showCommentDialogState.value = true
        }
    }
}
