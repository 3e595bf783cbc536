/*
 * Kotlin Function0 whose invoke returns the result of VehicleMonitorNewActivity.emptyUnit; neither
 * constructor stores any state.
 */
package com.evtaza.jac.driver.modules.car.activity;

import kotlin.jvm.functions.Function0;

public final class VehicleMonitorSupplier implements Function0 {
    public VehicleMonitorSupplier() {}

    @Override
    public final Object invoke() {
        return VehicleMonitorNewActivity.emptyUnit();
    }

    public VehicleMonitorSupplier(int i) {}
}
