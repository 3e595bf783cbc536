/*
 * Click handler that opens the comment dialog to reply to one comment.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCommentUi

internal class CommentReplyAction(
    private val comment: QuestionCommentUi,
    private val openCommentDialog: (QuestionCommentUi) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Comments that are not repliable ignore the click.
        if (comment.isRepliable) {
            openCommentDialog(comment)
        }
    }
}
