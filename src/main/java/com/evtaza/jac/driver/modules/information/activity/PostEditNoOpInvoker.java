/*
 * Zero-argument Kotlin callback that calls PostEditActivity.noOp and returns Unit, making it
 * usable wherever a Unit-returning Function0 is required.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PostEditNoOpInvoker implements Function0 {
    public PostEditNoOpInvoker() {
    }

    @Override
    public final Object invoke() {
        PostEditActivity.noOp();
        return Unit.INSTANCE;
    }

    public PostEditNoOpInvoker(int ignored) {
    }
}
