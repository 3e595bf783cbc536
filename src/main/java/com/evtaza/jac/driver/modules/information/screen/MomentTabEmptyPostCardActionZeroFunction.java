/*
 * Wraps the no-argument MomentTabScreenKt.emptyPostCardActionZero as a Kotlin Function0; invoke
 * calls it once and then returns Unit.INSTANCE, since the interface needs an Object.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentTabEmptyPostCardActionZeroFunction implements Function0 {
    public MomentTabEmptyPostCardActionZeroFunction() {}

    @Override
    public final Object invoke() {
        MomentTabScreenKt.emptyPostCardActionZero();
        return Unit.INSTANCE;
    }

    public MomentTabEmptyPostCardActionZeroFunction(int i) {}
}
