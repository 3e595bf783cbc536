/*
 * Wraps the no-argument MomentTabScreenKt.emptyTabScreenReset as a Kotlin Function0; invoke calls
 * it once and returns Unit.INSTANCE, since the interface needs an Object.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentTabEmptyTabScreenResetFunction implements Function0 {
    public MomentTabEmptyTabScreenResetFunction() {}

    @Override
    public final Object invoke() {
        MomentTabScreenKt.emptyTabScreenReset();
        return Unit.INSTANCE;
    }

    public MomentTabEmptyTabScreenResetFunction(int i) {}
}
