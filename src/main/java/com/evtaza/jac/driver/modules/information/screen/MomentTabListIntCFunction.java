package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MomentTabListIntCFunction implements Function2 {
    public MomentTabListIntCFunction() {}

    @Override
    public final Object invoke(Object p1,Object p2) {
        // p1 must be a List and p2 an Integer, or the cast throws ClassCastException.
        MomentTabScreenKt.ignoreListIndex((List) p1,(Integer) p2);
        return Unit.INSTANCE;
    }

    public MomentTabListIntCFunction(int i) {}
}
