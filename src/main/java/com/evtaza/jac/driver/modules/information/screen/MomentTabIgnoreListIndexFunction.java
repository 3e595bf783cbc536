package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MomentTabIgnoreListIndexFunction implements Function2 {
    public MomentTabIgnoreListIndexFunction() {}

    @Override
    public final Object invoke(Object images,Object index) {
        // images must be a List and index an Integer, or the cast throws ClassCastException.
        MomentTabScreenKt.ignoreListIndex((List) images,(Integer) index);
        return Unit.INSTANCE;
    }

    public MomentTabIgnoreListIndexFunction(int i) {}
}
