/*
 * Adapts ComposableSingletons$MomentTabScreenKt.bottomSpacer to Kotlin's Function3 interface.
 * invoke casts its three untyped arguments and forwards them. The bottomSpacer result is
 * discarded, and Unit is returned instead.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class MomentTabBottomSpacerFunction implements Function3 {
    public MomentTabBottomSpacerFunction() {}

    @Override
    public final Object invoke(Object scope,Object composer,Object changed) {
        // Expects LazyItemScope, Composer, Integer in that order; a mismatched argument throws
        // ClassCastException.
        ComposableSingletons$MomentTabScreenKt.bottomSpacer((LazyItemScope) scope,(Composer) composer,(Integer) changed);
        return Unit.INSTANCE;
    }

    /**
     * The int argument is ignored, so this builds the same stateless instance as the no-argument
     * constructor.
     */
    public MomentTabBottomSpacerFunction(int i) {}
}
