package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MomentTabPublishIconFunction implements Function2 {
    public MomentTabPublishIconFunction() {}

    @Override
    public final Object invoke(Object composer,Object changed) {
        // composer must be a Composer and changed an Integer, or the cast throws ClassCastException.
        ComposableSingletons$MomentTabScreenKt.publishIcon((Composer) composer,(Integer) changed);
        return Unit.INSTANCE;
    }

    public MomentTabPublishIconFunction(int i) {}
}
