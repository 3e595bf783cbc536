/*
 * Kotlin Function0 whose invoke returns the result of SpeedLimitActivity.emptyCallback; neither
 * constructor stores any state.
 */
package com.evtaza.jac.driver.modules.car.activity;

import kotlin.jvm.functions.Function0;

public final class SpeedLimitSupplier implements Function0 {
    public SpeedLimitSupplier() {}

    @Override
    public final Object invoke() {
        return SpeedLimitActivity.emptyCallback();
    }

    public SpeedLimitSupplier(int i) {}
}
