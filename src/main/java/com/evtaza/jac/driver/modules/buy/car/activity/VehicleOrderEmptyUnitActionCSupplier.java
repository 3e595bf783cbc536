/*
 * Wraps VehicleOrderActivity.emptyUnitActionC as a no-argument Kotlin function that returns its
 * result; neither constructor keeps the int argument or any state.
 */
package com.evtaza.jac.driver.modules.buy.car.activity;

import kotlin.jvm.functions.Function0;

/**
 * 车辆预约辅助方法
 */
public final class VehicleOrderEmptyUnitActionCSupplier implements Function0<Object> {

    public VehicleOrderEmptyUnitActionCSupplier() {
    }

    @Override
    public final Object invoke() {
        return VehicleOrderActivity.emptyUnitActionC();
    }

    public VehicleOrderEmptyUnitActionCSupplier(int i) {
    }
}
