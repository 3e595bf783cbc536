/*
 * Binds one question to onQuestionClick, giving a no-argument callback that reports that question
 * when invoked.
 */
package com.evtaza.jac.driver.modules.information.screen

import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCardUi

class QuestionClickAction(
    private val onQuestionClick: (QuestionCardUi) -> Unit,
    private val question: QuestionCardUi
) : () -> Unit {

    override fun invoke() {
        onQuestionClick(question)
    }
}
