/*
 * Zero-argument callback that calls PostDetailViewModel.submitCommentLimitNoOp and then returns
 * Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PostDetailCommentLimitSupplier implements Function0 {
    public PostDetailCommentLimitSupplier() {
    }

    @Override
    public final Object invoke() {
        PostDetailViewModel.submitCommentLimitNoOp();
        return Unit.INSTANCE;
    }

    /**
     * Same as the no-argument constructor; i is not read.
     */
    public PostDetailCommentLimitSupplier(int i) {
    }
}
