/*
 * Adapts QuestionTabScreenKt.ignoreQuestionCardClick to a Kotlin Function1; the argument is cast
 * to QuestionCardUi, so any other type throws ClassCastException, and Unit.INSTANCE is returned.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCardUi;

import kotlin.jvm.functions.Function1;

public final class QuestionTabIgnoreCardClickFunction implements Function1 {
    public QuestionTabIgnoreCardClickFunction() {}

    @Override
    public final Object invoke(Object card) {
        QuestionTabScreenKt.ignoreQuestionCardClick((QuestionCardUi) card);
        return Unit.INSTANCE;
    }

    public QuestionTabIgnoreCardClickFunction(int i) {}
}
