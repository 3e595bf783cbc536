/*
 * Zero-argument click handler bound to one question; invoking it passes that question to
 * onAvatarClick.
 */
package com.evtaza.jac.driver.modules.information.screen

import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCardUi

class QuestionAvatarClickAction(
    private val onAvatarClick: (QuestionCardUi) -> Unit,
    private val question: QuestionCardUi
) : () -> Unit {

    override fun invoke() {
        onAvatarClick(question)
    }
}
