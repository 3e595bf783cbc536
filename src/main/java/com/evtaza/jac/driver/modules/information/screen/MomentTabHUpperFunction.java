package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentTabHUpperFunction implements Function0 {
    public MomentTabHUpperFunction() {}

    @Override
    public final Object invoke() {
        // With no arguments there is no cast; the target's result is returned unchanged.
        MomentTabScreenKt.emptyPostCardActionZero();
        return Unit.INSTANCE;
    }

    public MomentTabHUpperFunction(int i) {}
}
