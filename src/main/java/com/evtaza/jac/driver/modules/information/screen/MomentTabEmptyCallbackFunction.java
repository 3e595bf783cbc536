/*
 * Wraps the no-argument MomentTabScreenKt.emptyCallback as a Kotlin Function0; invoke calls it
 * once and returns Unit.INSTANCE, as the interface needs an Object.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentTabEmptyCallbackFunction implements Function0 {
    public MomentTabEmptyCallbackFunction() {}

    @Override
    public final Object invoke() {
        MomentTabScreenKt.emptyCallback();
        return Unit.INSTANCE;
    }

    public MomentTabEmptyCallbackFunction(int i) {}
}
