/*
 * A stateless Function0 whose every call runs QuestionDetailActivity.noopUnit and then yields
 * Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QuestionDetailSupplier implements Function0 {
    public QuestionDetailSupplier() {}

    @Override
    public final Object invoke() {
        // This is a static call that keeps no state between invocations.
        QuestionDetailActivity.noopUnit();
        return Unit.INSTANCE;
    }

    public QuestionDetailSupplier(int i) {}
}
