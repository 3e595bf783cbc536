/*
 * Zero-argument callback that calls QuestionDetailViewModel.defaultAdoptSuccess each time it is
 * invoked, then returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QuestionDetailAdoptSupplier implements Function0 {
    public QuestionDetailAdoptSupplier() {
    }

    @Override
    public final Object invoke() {
        QuestionDetailViewModel.defaultAdoptSuccess();
        return Unit.INSTANCE;
    }

    /**
     * The int argument is ignored.
     */
    public QuestionDetailAdoptSupplier(int i) {
    }
}
