/*
 * Declares a no-argument Kotlin function class that exposes a public field of type
 * TruckDetailActivity, taken as its constructor argument.
 */
package com.evtaza.jac.driver.modules.buy.car.activity;

import kotlin.jvm.functions.Function0;

/**
 * 车型详情 Activity 辅助方法
 *
 */
public final class TruckDetailSupplier implements Function0<Object> {

    public TruckDetailActivity activity;

    public TruckDetailSupplier(TruckDetailActivity activity) {
        throw null;
    }

    @Override
    public final Object invoke() {
        throw null;
    }
}
