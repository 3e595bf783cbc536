/*
 * Wraps MomentPostDetailActivityKt.onCommentDismissed as a stateless no-argument Kotlin function
 * object that can be stored and invoked later.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentPostDetailCommentDismissedSupplier implements Function0 {
    public MomentPostDetailCommentDismissedSupplier() {}

    @Override
    public final Object invoke() {
        MomentPostDetailActivityKt.onCommentDismissed();
        // Function0 must return an Object, so Unit.INSTANCE is returned after the call.
        return Unit.INSTANCE;
    }

    public MomentPostDetailCommentDismissedSupplier(int i) {}
}
