/*
 * Adapts InformationFragment.openQuestionDetail into a (QuestionCardUi) -> Unit value that
 * forwards each question card to the fragment.
 */
package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCardUi

/**
 * 打开问题详情的函数引用
 */
private class OpenQuestionDetailRef(
    private val receiver: InformationFragment
) : (QuestionCardUi) -> Unit {
    override fun invoke(question: QuestionCardUi) {
        receiver.openQuestionDetail(question)
    }
}
