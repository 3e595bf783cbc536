/*
 * Click handler that adopts a comment as the question's answer, or calls onRequireLogin when
 * AppUtils.isLogin() is false.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCommentUi
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionDetailViewModel
import com.evtaza.jac.driver.utils.AppUtils

internal class CommentAdoptAction(
    private val onRequireLogin: () -> Unit,
    private val viewModel: QuestionDetailViewModel,
    private val questionId: Long,
    private val comment: QuestionCommentUi
) : () -> Unit {
    override fun invoke() {
        // Login is checked at each click, not at construction, so a later login takes effect.
        if (!AppUtils.isLogin()) {
            onRequireLogin()
        } else {
            viewModel.adoptComment(questionId, comment.id)
        }
    }
}
