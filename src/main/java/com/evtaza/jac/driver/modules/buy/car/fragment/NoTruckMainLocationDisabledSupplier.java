/*
 * Wraps NoTruckMainFragment.locationDisabledNoop as a no-argument Kotlin function that returns its
 * result; neither constructor keeps the int argument or any state.
 */
package com.evtaza.jac.driver.modules.buy.car.fragment;

import kotlin.jvm.functions.Function0;

/**
 * 未选择货车主页面辅助方法
 */
public final class NoTruckMainLocationDisabledSupplier implements Function0<Object> {

    public NoTruckMainLocationDisabledSupplier() {
    }

    @Override
    public final Object invoke() {
        return NoTruckMainFragment.locationDisabledNoop();
    }

    public NoTruckMainLocationDisabledSupplier(int i) {
    }
}
