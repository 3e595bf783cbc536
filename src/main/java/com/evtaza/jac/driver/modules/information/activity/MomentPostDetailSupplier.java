/*
 * A stateless Function0 whose every invocation calls MomentPostDetailActivity.noOp and then yields
 * Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentPostDetailSupplier implements Function0 {
    public MomentPostDetailSupplier() {}

    @Override
    public final Object invoke() {
        // This is a static call; no instance state is read or kept.
        MomentPostDetailActivity.noOp();
        return Unit.INSTANCE;
    }

    public MomentPostDetailSupplier(int i) {}
}
