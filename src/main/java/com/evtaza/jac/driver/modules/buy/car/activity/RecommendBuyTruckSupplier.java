/*
 * Wraps RecommendBuyTruckActivity.returnUnit as a no-argument Kotlin function that returns its
 * result; neither constructor keeps the int argument or any state.
 */
package com.evtaza.jac.driver.modules.buy.car.activity;

import kotlin.jvm.functions.Function0;

/**
 * 推荐买货车辅助方法
 *
 */
public final class RecommendBuyTruckSupplier implements Function0<Object> {

    public RecommendBuyTruckSupplier() {
    }

    @Override
    public final Object invoke() {
        return RecommendBuyTruckActivity.returnUnit();
    }

    public RecommendBuyTruckSupplier(int i) {
    }
}
