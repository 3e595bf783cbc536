/*
 * Zero-argument callback that runs PostDetailViewModel.deleteInvitationNoOp on each invoke and
 * returns Unit.INSTANCE afterwards.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PostDetailDeleteInvitationSupplier implements Function0 {
    public PostDetailDeleteInvitationSupplier() {
    }

    @Override
    public final Object invoke() {
        PostDetailViewModel.deleteInvitationNoOp();
        return Unit.INSTANCE;
    }

    /**
     * The int parameter is ignored, so both constructors give objects that behave alike.
     */
    public PostDetailDeleteInvitationSupplier(int i) {
    }
}
