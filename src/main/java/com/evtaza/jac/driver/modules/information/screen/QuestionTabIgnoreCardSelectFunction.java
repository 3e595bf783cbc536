/*
 * Adapts QuestionTabScreenKt.ignoreQuestionCardSelect to a Kotlin Function1; the argument is cast
 * to QuestionCardUi, so any other type throws ClassCastException, and Unit.INSTANCE is returned.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCardUi;

import kotlin.jvm.functions.Function1;

public final class QuestionTabIgnoreCardSelectFunction implements Function1 {
    public QuestionTabIgnoreCardSelectFunction() {}

    @Override
    public final Object invoke(Object card) {
        QuestionTabScreenKt.ignoreQuestionCardSelect((QuestionCardUi) card);
        return Unit.INSTANCE;
    }

    public QuestionTabIgnoreCardSelectFunction(int i) {}
}
