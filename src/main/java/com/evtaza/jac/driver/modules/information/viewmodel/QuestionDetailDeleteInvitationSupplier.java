package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Holds no state, so one instance can be shared; the int constructor argument is ignored.
 */
public final class QuestionDetailDeleteInvitationSupplier implements Function0 {
    public QuestionDetailDeleteInvitationSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return QuestionDetailViewModel.defaultDeleteInvitationCallback();
    }

    public QuestionDetailDeleteInvitationSupplier(int i) {
    }
}
