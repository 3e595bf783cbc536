package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class InformationFragmentHFunction implements Function0 {
    public InformationFragmentHFunction() {}

    @Override
    public final Object invoke() {
        // There are no arguments to cast; the target's result is returned unchanged as Object.
        InformationFragmentKt.invokeInfoListDefault();
        return Unit.INSTANCE;
    }

    public InformationFragmentHFunction(int i) {}
}
