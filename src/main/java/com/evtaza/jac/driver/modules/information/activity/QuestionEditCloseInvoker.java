/*
 * Zero-argument Kotlin callback that calls QuestionEditActivityKt.onEditContentClose and returns
 * Unit, so it fits where a Unit-returning Function0 is expected.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QuestionEditCloseInvoker implements Function0 {
    public QuestionEditCloseInvoker() {
    }

    @Override
    public final Object invoke() {
        QuestionEditActivityKt.onEditContentClose();
        return Unit.INSTANCE;
    }

    public QuestionEditCloseInvoker(int ignored) {
    }
}
