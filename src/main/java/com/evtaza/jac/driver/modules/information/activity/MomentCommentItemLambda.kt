/*
 * Builds a moment-style comment row from items[index] and hooks up its reply and like callbacks.
 * Both callbacks go through runLoginProtectedAction first. Reply puts the comment in
 * currentReplyComment, empties commentText and sets showCommentDialog. Like calls
 * toggleCommentLikeAt with the same index used to read the list.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.evtaza.jac.driver.modules.information.viewmodel.CommentUi
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailViewModel

class MomentCommentItemLambda(
    private val items: List<CommentUi>,
    private val runLoginProtectedAction: (() -> Unit) -> Unit,
    private val viewModel: PostDetailViewModel,
    private val currentReplyComment: MutableState<CommentUi?>,
    private val commentText: MutableState<String>,
    private val showCommentDialog: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val comment = items[index]
        MomentCommentItemView(
            ui = comment,
            onReplyClick = {
                runLoginProtectedAction {
                    currentReplyComment.value = comment
                    // Resets the draft so text typed for another comment does not carry over.
                    commentText.value = ""
                    showCommentDialog.value = true
                }
            },
            onLikeClick = {
                runLoginProtectedAction { viewModel.toggleCommentLikeAt(index) }
            }
        )
    }
}
