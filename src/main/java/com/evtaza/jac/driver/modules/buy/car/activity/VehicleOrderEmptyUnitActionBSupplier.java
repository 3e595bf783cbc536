/*
 * Wraps VehicleOrderActivity.emptyUnitActionB as a no-argument Kotlin function that returns its
 * result; neither constructor keeps the int argument or any state.
 */
package com.evtaza.jac.driver.modules.buy.car.activity;

import kotlin.jvm.functions.Function0;

/**
 * 车辆预约辅助方法
 */
public final class VehicleOrderEmptyUnitActionBSupplier implements Function0<Object> {

    public VehicleOrderEmptyUnitActionBSupplier() {
    }

    @Override
    public final Object invoke() {
        return VehicleOrderActivity.emptyUnitActionB();
    }

    public VehicleOrderEmptyUnitActionBSupplier(int i) {
    }
}
