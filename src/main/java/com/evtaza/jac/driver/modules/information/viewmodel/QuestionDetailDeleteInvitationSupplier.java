/*
 * Zero-argument callback delegating to QuestionDetailViewModel.defaultDeleteInvitationCallback and
 * returning Unit.INSTANCE; it keeps no fields.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QuestionDetailDeleteInvitationSupplier implements Function0 {
    public QuestionDetailDeleteInvitationSupplier() {
    }

    @Override
    public final Object invoke() {
        QuestionDetailViewModel.defaultDeleteInvitationCallback();
        return Unit.INSTANCE;
    }

    /**
     * Does the same as the no-argument constructor; the int is unused.
     */
    public QuestionDetailDeleteInvitationSupplier(int i) {
    }
}
