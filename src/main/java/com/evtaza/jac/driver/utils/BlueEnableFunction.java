/*
 * Kotlin one-argument callback that casts its argument to Boolean, passes it to
 * BlueViewModel.onEnableResult, and returns Unit.
 */
package com.evtaza.jac.driver.utils;

import kotlin.jvm.functions.Function1;

public final class BlueEnableFunction implements Function1 {
    public BlueEnableFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        BlueViewModel.onEnableResult((Boolean) obj);
        return kotlin.Unit.INSTANCE;
    }

    public BlueEnableFunction(int i) {
    }
}
