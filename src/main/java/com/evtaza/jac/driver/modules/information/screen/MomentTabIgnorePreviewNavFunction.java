/*
 * Adapts MomentTabScreenKt.ignorePreviewNav to a Kotlin Function1; the argument is cast to
 * NavAction, so any other type throws ClassCastException, and Unit.INSTANCE is returned.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.NavAction;

import kotlin.jvm.functions.Function1;

public final class MomentTabIgnorePreviewNavFunction implements Function1 {
    public MomentTabIgnorePreviewNavFunction() {}

    @Override
    public final Object invoke(Object action) {
        MomentTabScreenKt.ignorePreviewNav((NavAction) action);
        return Unit.INSTANCE;
    }

    public MomentTabIgnorePreviewNavFunction(int i) {}
}
