/*
 * Wraps the no-argument MomentTabScreenKt.emptyMultiImageAction as a Kotlin Function0; invoke
 * calls it once and then returns Unit.INSTANCE, since the interface needs an Object.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentTabEmptyMultiImageActionFunction implements Function0 {
    public MomentTabEmptyMultiImageActionFunction() {}

    @Override
    public final Object invoke() {
        MomentTabScreenKt.emptyMultiImageAction();
        return Unit.INSTANCE;
    }

    public MomentTabEmptyMultiImageActionFunction(int i) {}
}
