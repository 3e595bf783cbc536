/*
 * Wraps OrderDetailActivity.doNothing5 as a no-argument Kotlin function that returns its result;
 * neither constructor keeps the int argument or any state.
 */
package com.evtaza.jac.driver.modules.buy.car.activity;

import kotlin.jvm.functions.Function0;

/**
 * 订单详情 Activity 辅助方法
 */
public final class OrderDetailDoNothing5Supplier implements Function0<Object> {

    public OrderDetailDoNothing5Supplier() {
    }

    @Override
    public final Object invoke() {
        return OrderDetailActivity.doNothing5();
    }

    public OrderDetailDoNothing5Supplier(int i) {
    }
}
