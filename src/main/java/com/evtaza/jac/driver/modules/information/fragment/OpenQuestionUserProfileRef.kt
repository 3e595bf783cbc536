/*
 * Adapts InformationFragment.openQuestionUserProfile into a (QuestionCardUi) -> Unit value,
 * forwarding the card whose asker's profile should open.
 */
package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCardUi

/**
 * 打开提问用户主页的函数引用
 */
private class OpenQuestionUserProfileRef(
    private val receiver: InformationFragment
) : (QuestionCardUi) -> Unit {
    override fun invoke(question: QuestionCardUi) {
        receiver.openQuestionUserProfile(question)
    }
}
