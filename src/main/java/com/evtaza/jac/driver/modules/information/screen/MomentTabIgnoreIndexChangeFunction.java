package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class MomentTabIgnoreIndexChangeFunction implements Function1 {
    public MomentTabIgnoreIndexChangeFunction() {}

    @Override
    public final Object invoke(Object index) {
        // index must be an Integer or null; any other type throws ClassCastException.
        MomentTabScreenKt.ignoreIndexChange((Integer) index);
        return Unit.INSTANCE;
    }

    public MomentTabIgnoreIndexChangeFunction(int i) {}
}
