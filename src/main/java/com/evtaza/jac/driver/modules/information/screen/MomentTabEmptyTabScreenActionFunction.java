/*
 * Wraps the no-argument MomentTabScreenKt.emptyTabScreenAction as a Kotlin Function0; invoke calls
 * it once and returns Unit.INSTANCE, since the interface needs an Object.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentTabEmptyTabScreenActionFunction implements Function0 {
    public MomentTabEmptyTabScreenActionFunction() {}

    @Override
    public final Object invoke() {
        MomentTabScreenKt.emptyTabScreenAction();
        return Unit.INSTANCE;
    }

    public MomentTabEmptyTabScreenActionFunction(int i) {}
}
