/*
 * Wraps the no-argument MomentTabScreenKt.emptyPostCardAction as a Kotlin Function0; invoke calls
 * it once and returns Unit.INSTANCE, since the interface needs an Object.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentTabEmptyPostCardActionFunction implements Function0 {
    public MomentTabEmptyPostCardActionFunction() {}

    @Override
    public final Object invoke() {
        MomentTabScreenKt.emptyPostCardAction();
        return Unit.INSTANCE;
    }

    public MomentTabEmptyPostCardActionFunction(int i) {}
}
