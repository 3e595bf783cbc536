package com.evtaza.jac.driver.modules.information.screen;

import kotlin.jvm.functions.Function0;

public final class MomentTabNFunction implements Function0 {
    public MomentTabNFunction() {}

    @Override
    public final Object invoke() {
        // With no arguments there is nothing to cast; the result passes straight through.
        return MomentTabScreenKt.emptyCallback();
    }

    public MomentTabNFunction(int i) {}
}
