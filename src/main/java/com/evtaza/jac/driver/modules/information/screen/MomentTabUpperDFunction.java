package com.evtaza.jac.driver.modules.information.screen;

import kotlin.jvm.functions.Function0;

public final class MomentTabUpperDFunction implements Function0 {
    public MomentTabUpperDFunction() {}

    @Override
    public final Object invoke() {
        // Takes no arguments, so it cannot fail on a cast; the result is returned.
        return MomentTabScreenKt.emptyMomentTabAction();
    }

    public MomentTabUpperDFunction(int i) {}
}
