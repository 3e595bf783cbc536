/*
 * Kotlin Function0 whose invoke returns, on each call, whatever
 * KTColdMonitoringHistoryActivity.createAdapter returns; neither constructor stores any state.
 */
package com.evtaza.jac.driver.modules.car.activity;

import kotlin.jvm.functions.Function0;

public final class ColdMonitoringHistorySupplier implements Function0 {
    public ColdMonitoringHistorySupplier() {}

    @Override
    public final Object invoke() {
        return KTColdMonitoringHistoryActivity.createAdapter();
    }

    public ColdMonitoringHistorySupplier(int i) {}
}
