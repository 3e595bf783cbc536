/*
 * Zero-argument callback that invokes QuestionDetailViewModel.defaultSubmitCommentCallback and
 * returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QuestionDetailSubmitCommentSupplier implements Function0 {
    public QuestionDetailSubmitCommentSupplier() {
    }

    @Override
    public final Object invoke() {
        QuestionDetailViewModel.defaultSubmitCommentCallback();
        return Unit.INSTANCE;
    }

    /**
     * The int argument is ignored.
     */
    public QuestionDetailSubmitCommentSupplier(int i) {
    }
}
