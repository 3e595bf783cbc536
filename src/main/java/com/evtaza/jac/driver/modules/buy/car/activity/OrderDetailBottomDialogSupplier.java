/*
 * Wraps OrderDetailActivity.doNothingBottomDialog1 as a no-argument Kotlin function that returns
 * its result; neither constructor keeps the int argument or any state.
 */
package com.evtaza.jac.driver.modules.buy.car.activity;

import kotlin.jvm.functions.Function0;

/**
 * 订单详情 Activity 辅助方法
 */
public final class OrderDetailBottomDialogSupplier implements Function0<Object> {

    public OrderDetailBottomDialogSupplier() {
    }

    @Override
    public final Object invoke() {
        return OrderDetailActivity.doNothingBottomDialog1();
    }

    public OrderDetailBottomDialogSupplier(int i) {
    }
}
