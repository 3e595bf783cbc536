/*
 * Wraps the no-argument MomentTabScreenKt.emptyHotTopicAction as a Kotlin Function0; invoke calls
 * it once and returns Unit.INSTANCE, since the interface needs an Object.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MomentTabEmptyHotTopicActionFunction implements Function0 {
    public MomentTabEmptyHotTopicActionFunction() {}

    @Override
    public final Object invoke() {
        MomentTabScreenKt.emptyHotTopicAction();
        return Unit.INSTANCE;
    }

    public MomentTabEmptyHotTopicActionFunction(int i) {}
}
