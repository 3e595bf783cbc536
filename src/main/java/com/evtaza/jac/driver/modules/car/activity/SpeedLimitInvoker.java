/*
 * Deferred call that captures a SpeedLimitActivity and a boolean at construction and, when
 * invoked, passes both to the static SpeedLimitActivity.applySwitchState and returns its result.
 */
package com.evtaza.jac.driver.modules.car.activity;

import kotlin.jvm.functions.Function0;

public final class SpeedLimitInvoker implements Function0 {
    public final SpeedLimitActivity activity;
    public final boolean flag;

    public SpeedLimitInvoker(SpeedLimitActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // applies the switch state given by the stored flag
        return SpeedLimitActivity.applySwitchState(activity, flag);
    }
}
