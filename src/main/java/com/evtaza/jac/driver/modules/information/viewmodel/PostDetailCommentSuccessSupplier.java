/*
 * Zero-argument callback that calls PostDetailViewModel.submitCommentSuccessNoOp on each invoke
 * and then returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PostDetailCommentSuccessSupplier implements Function0 {
    public PostDetailCommentSuccessSupplier() {
    }

    @Override
    public final Object invoke() {
        PostDetailViewModel.submitCommentSuccessNoOp();
        return Unit.INSTANCE;
    }

    /**
     * The int argument is not read.
     */
    public PostDetailCommentSuccessSupplier(int i) {
    }
}
