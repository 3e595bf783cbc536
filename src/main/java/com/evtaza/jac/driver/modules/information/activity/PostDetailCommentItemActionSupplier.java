/*
 * Wraps PostDetailActivityKt.commentItemViewAction in a stateless Function0 that can be passed
 * wherever a no-argument callback is expected.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PostDetailCommentItemActionSupplier implements Function0 {
    public PostDetailCommentItemActionSupplier() {}

    @Override
    public final Object invoke() {
        PostDetailActivityKt.commentItemViewAction();
        // Returns Unit because Function0 requires an object result.
        return Unit.INSTANCE;
    }

    public PostDetailCommentItemActionSupplier(int i) {}
}
