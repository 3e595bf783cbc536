/*
 * Wraps the no-argument MomentTabScreenKt.emptyPostCardActionOne as a Kotlin Function0; invoke
 * calls it once and then returns Unit.INSTANCE, since the interface needs an Object.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentTabEmptyPostCardActionOneFunction implements Function0 {
    public MomentTabEmptyPostCardActionOneFunction() {}

    @Override
    public final Object invoke() {
        MomentTabScreenKt.emptyPostCardActionOne();
        return Unit.INSTANCE;
    }

    public MomentTabEmptyPostCardActionOneFunction(int i) {}
}
