package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class MomentTabLazyItemAFunction implements Function3 {
    public MomentTabLazyItemAFunction() {}

    @Override
    public final Object invoke(Object scope,Object composer,Object changed) {
        // Arguments must be LazyItemScope, Composer and Integer in this order; other types throw
        // ClassCastException.
        ComposableSingletons$MomentTabScreenKt.loadingItem((LazyItemScope) scope,(Composer) composer,(Integer) changed);
        return Unit.INSTANCE;
    }

    public MomentTabLazyItemAFunction(int i) {}
}
