/*
 * Adapts runAction to a one-argument Kotlin function: the received object is treated as a
 * Function0 and handed on.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MomentPostDetailConsumer implements Function1 {
    public MomentPostDetailConsumer() {}

    @Override
    public final Object invoke(Object action) {
        // If the argument is not a Function0, the cast throws ClassCastException before runAction
        // is reached.
        MomentPostDetailActivityKt.runAction((Function0) action);
        return Unit.INSTANCE;
    }

    public MomentPostDetailConsumer(int i) {}
}
