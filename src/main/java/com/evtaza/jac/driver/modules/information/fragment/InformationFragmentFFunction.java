package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.jvm.functions.Function0;

public final class InformationFragmentFFunction implements Function0 {
    public InformationFragmentFFunction() {}

    @Override
    public final Object invoke() {
        // There is nothing to cast; the target's return value passes straight through.
        return InformationFragmentKt.isPostCardVisible();
    }

    public InformationFragmentFFunction(int i) {}
}
