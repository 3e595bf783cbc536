/*
 * Adapts QuestionTabScreenKt.ignoreNavEvent to a Kotlin Function1; the argument is cast to
 * NavAction, so any other type throws ClassCastException, and Unit.INSTANCE is returned.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.NavAction;

import kotlin.jvm.functions.Function1;

public final class QuestionTabIgnoreNavEventFunction implements Function1 {
    public QuestionTabIgnoreNavEventFunction() {}

    @Override
    public final Object invoke(Object action) {
        QuestionTabScreenKt.ignoreNavEvent((NavAction) action);
        return Unit.INSTANCE;
    }

    public QuestionTabIgnoreNavEventFunction(int i) {}
}
