/*
 * Adapts InformationFragmentSlots.loadingIndicator to a Kotlin Function3 of LazyItemScope,
 * Composer and Integer; each argument is cast first, so a mismatched type throws
 * ClassCastException, and Unit.INSTANCE is returned afterwards.
 */
package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class InformationLazyItemFunction implements Function3 {
    public InformationLazyItemFunction() {}

    @Override
    public final Object invoke(Object scope,Object composer,Object changed) {
        InformationFragmentSlots.loadingIndicator((LazyItemScope) scope,(Composer) composer,(Integer) changed);
        return Unit.INSTANCE;
    }

    public InformationLazyItemFunction(int i) {}
}
