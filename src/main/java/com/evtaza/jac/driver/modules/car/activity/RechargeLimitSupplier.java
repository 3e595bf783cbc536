package com.evtaza.jac.driver.modules.car.activity;

import kotlin.jvm.functions.Function0;

/**
 * Function0 form of the history sheet's empty cancel action ({ }) in RechargeLimitActivity; invoke returns Unit.
 */
public final class RechargeLimitSupplier implements Function0 {
    public RechargeLimitSupplier() {}

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }

    public RechargeLimitSupplier(int i) {}
}
