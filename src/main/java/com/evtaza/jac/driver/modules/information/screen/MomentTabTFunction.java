package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentTabTFunction implements Function0 {
    public MomentTabTFunction() {}

    @Override
    public final Object invoke() {
        // Takes no arguments, so there is no cast; the result passes through unchanged.
        MomentTabScreenKt.emptyHotTopicAction();
        return Unit.INSTANCE;
    }

    public MomentTabTFunction(int i) {}
}
