/*
 * Kotlin one-argument callback that casts its argument to Boolean, passes it to
 * BlueViewModel.onDisableResult, and returns Unit.
 */
package com.evtaza.jac.driver.utils;

import kotlin.jvm.functions.Function1;

public final class BlueDisableFunction implements Function1 {
    public BlueDisableFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        BlueViewModel.onDisableResult((Boolean) obj);
        return kotlin.Unit.INSTANCE;
    }

    public BlueDisableFunction(int i) {
    }
}
