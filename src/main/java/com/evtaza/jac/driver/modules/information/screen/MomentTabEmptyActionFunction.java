/*
 * Wraps the no-argument MomentTabScreenKt.emptyMomentTabAction as a Kotlin Function0; invoke calls
 * it once and returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentTabEmptyActionFunction implements Function0 {
    public MomentTabEmptyActionFunction() {}

    @Override
    public final Object invoke() {
        MomentTabScreenKt.emptyMomentTabAction();
        return Unit.INSTANCE;
    }

    public MomentTabEmptyActionFunction(int i) {}
}
