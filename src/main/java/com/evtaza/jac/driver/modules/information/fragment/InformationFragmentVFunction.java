package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.jvm.functions.Function0;

public final class InformationFragmentVFunction implements Function0 {
    public InformationFragmentVFunction() {}

    @Override
    public final Object invoke() {
        // With no arguments there is no cast; whatever the target returns is handed back.
        return InformationFragmentKt.isBannerVisible();
    }

    public InformationFragmentVFunction(int i) {}
}
