/*
 * Kotlin Function0 whose invoke returns the result of KTColdMonitoringActivity.buildHeatOptions;
 * neither constructor stores any state.
 */
package com.evtaza.jac.driver.modules.car.activity;

import kotlin.jvm.functions.Function0;

public final class ColdMonitoringSupplier implements Function0 {
    public ColdMonitoringSupplier() {}

    @Override
    public final Object invoke() {
        return KTColdMonitoringActivity.buildHeatOptions();
    }

    public ColdMonitoringSupplier(int i) {}
}
