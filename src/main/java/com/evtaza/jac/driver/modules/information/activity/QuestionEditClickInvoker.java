/*
 * Zero-argument Kotlin callback that calls QuestionEditActivityKt.onEditContentClick and returns
 * Unit, so it fits where a Unit-returning Function0 is expected.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QuestionEditClickInvoker implements Function0 {
    public QuestionEditClickInvoker() {
    }

    @Override
    public final Object invoke() {
        QuestionEditActivityKt.onEditContentClick();
        return Unit.INSTANCE;
    }

    public QuestionEditClickInvoker(int ignored) {
    }
}
