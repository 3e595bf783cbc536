/*
 * Kotlin Function0 whose invoke returns, on each call, the result of
 * KTColdMonitoringMalfunctionActivity.createFaultAdapter; neither constructor stores any state at
 * all.
 */
package com.evtaza.jac.driver.modules.car.activity;

import kotlin.jvm.functions.Function0;

public final class ColdMonitoringMalfunctionSupplier implements Function0 {
    public ColdMonitoringMalfunctionSupplier() {}

    @Override
    public final Object invoke() {
        return KTColdMonitoringMalfunctionActivity.createFaultAdapter();
    }

    public ColdMonitoringMalfunctionSupplier(int i) {}
}
