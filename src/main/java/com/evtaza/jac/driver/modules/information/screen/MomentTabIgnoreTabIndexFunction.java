package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class MomentTabIgnoreTabIndexFunction implements Function1 {
    public MomentTabIgnoreTabIndexFunction() {}

    @Override
    public final Object invoke(Object index) {
        // index must be an Integer or null; other types throw ClassCastException.
        MomentTabScreenKt.ignoreTabIndex((Integer) index);
        return Unit.INSTANCE;
    }

    public MomentTabIgnoreTabIndexFunction(int i) {}
}
