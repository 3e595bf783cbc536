/*
 * Draws one row of a lazy comment list, picked by index. It derives whether the comment can be
 * adopted or is being adopted, and builds the reply, adopt and like handlers. It then draws the
 * comment view and a divider. The handlers pass work to the view model or to the dialog callback.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCommentUi
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionDetailViewModel

private class QuestionCommentItemContent(
    private val items: List<QuestionCommentUi>,
    private val hasAdoptedAnswer: Boolean,
    private val viewModel: QuestionDetailViewModel,
    private val openCommentDialog: (QuestionCommentUi) -> Unit,
    private val onRequireLogin: () -> Unit,
    private val questionId: Long
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val comment = items[index]
        // Only top-level comments can be adopted, and only while the question has no adopted
        // answer.
        val canAdopt = comment.level == 1 && !hasAdoptedAnswer
        // True only for the comment whose id equals the view model's adoptingCommentId.
        val isAdopting = viewModel.adoptingCommentId == comment.id
        // Because of these remember keys, each row keeps the same handler objects across
        // recompositions until the comment or a captured value changes.
        val onReplyClick = remember(comment, openCommentDialog) {
            CommentReplyAction(comment, openCommentDialog)
        }
        val onAdoptClick = remember(onRequireLogin, viewModel, questionId, comment) {
            CommentAdoptAction(onRequireLogin, viewModel, questionId, comment)
        }
        val onLikeClick = remember(onRequireLogin, viewModel, comment) {
            CommentLikeAction(onRequireLogin, viewModel, comment)
        }
        QuestionCommentItemView(
            ui = comment,
            canAdopt = canAdopt,
            isAdopting = isAdopting,
            onReply = onReplyClick,
            onAdopt = onAdoptClick,
            onLike = onLikeClick
        )
        HorizontalDivider(
            modifier = Modifier.padding(
                start = if (comment.level == 1) 62.dp else 98.dp,
                end = 16.dp
            ),
            thickness = 1.dp,
            color = Color(0xFFF0F0F0)
        )
    }
}
