package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class MomentTabIgnoreIndexFunction implements Function1 {
    public MomentTabIgnoreIndexFunction() {}

    @Override
    public final Object invoke(Object index) {
        // index must be an Integer or null; other types throw ClassCastException.
        MomentTabScreenKt.ignoreIndex((Integer) index);
        return Unit.INSTANCE;
    }

    public MomentTabIgnoreIndexFunction(int i) {}
}
