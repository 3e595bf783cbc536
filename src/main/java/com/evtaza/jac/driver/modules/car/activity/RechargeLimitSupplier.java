package com.evtaza.jac.driver.modules.car.activity;

import kotlin.jvm.functions.Function0;

/**
 * Function0 wrapper whose invoke returns the result of RechargeLimitActivity.emptyUnit.
 */
public final class RechargeLimitSupplier implements Function0 {
    public RechargeLimitSupplier() {}

    @Override
    public final Object invoke() {
        return RechargeLimitActivity.emptyUnit();
    }

    public RechargeLimitSupplier(int i) {}
}
