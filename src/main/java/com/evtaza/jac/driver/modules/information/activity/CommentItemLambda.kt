/*
 * Renders one comment row by index and wires up its reply and like actions. Each action runs only
 * through runLoginProtectedAction. Reply stores the comment, clears the draft text and opens the
 * dialog through the shared MutableState holders. Like asks the view model to toggle by index.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.evtaza.jac.driver.modules.information.viewmodel.CommentUi
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailViewModel

class CommentItemLambda(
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
        CommentItemView(
            comment = comment,
            onReplyClick = {
                runLoginProtectedAction {
                    currentReplyComment.value = comment
                    // Clears any earlier draft so the reply starts empty.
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
