package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Stateless callback returning QuestionDetailActivityKt.noOpAction's result; the int argument is
 * ignored.
 */
public final class QuestionDetailKtSupplier implements Function0 {
    public QuestionDetailKtSupplier() {}

    @Override
    public final Object invoke() {
        QuestionDetailActivityKt.noOpAction();
        return Unit.INSTANCE;
    }

    public QuestionDetailKtSupplier(int i) {}
}
