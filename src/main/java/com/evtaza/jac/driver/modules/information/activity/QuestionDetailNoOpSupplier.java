/*
 * A stateless Function0 that calls QuestionDetailActivityKt.noOpAction on each invocation, so it
 * can be used as a placeholder callback.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QuestionDetailNoOpSupplier implements Function0 {
    public QuestionDetailNoOpSupplier() {}

    @Override
    public final Object invoke() {
        QuestionDetailActivityKt.noOpAction();
        // Unit is returned because Function0 needs an object result.
        return Unit.INSTANCE;
    }

    public QuestionDetailNoOpSupplier(int i) {}
}
