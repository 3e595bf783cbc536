package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class MomentTabIntCFunction implements Function1 {
    public MomentTabIntCFunction() {}

    @Override
    public final Object invoke(Object index) {
        // index must be an Integer or null; any other type throws ClassCastException.
        MomentTabScreenKt.ignoreIndexChange((Integer) index);
        return Unit.INSTANCE;
    }

    public MomentTabIntCFunction(int i) {}
}
