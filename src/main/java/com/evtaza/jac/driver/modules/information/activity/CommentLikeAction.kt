/*
 * Click handler that toggles the like on one comment, or calls onRequireLogin when
 * AppUtils.isLogin() is false.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCommentUi
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionDetailViewModel
import com.evtaza.jac.driver.utils.AppUtils

internal class CommentLikeAction(
    private val onRequireLogin: () -> Unit,
    private val viewModel: QuestionDetailViewModel,
    private val comment: QuestionCommentUi
) : () -> Unit {
    override fun invoke() {
        if (!AppUtils.isLogin()) {
            onRequireLogin()
        } else {
            // Unlike adoption, only the comment id is passed; no question id is needed.
            viewModel.toggleCommentLike(comment.id)
        }
    }
}
