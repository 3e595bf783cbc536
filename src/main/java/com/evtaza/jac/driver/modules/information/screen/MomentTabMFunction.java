package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentTabMFunction implements Function0 {
    public MomentTabMFunction() {}

    @Override
    public final Object invoke() {
        // There are no arguments to check; the target's return value is handed back.
        MomentTabScreenKt.emptyPostCardAction();
        return Unit.INSTANCE;
    }

    public MomentTabMFunction(int i) {}
}
