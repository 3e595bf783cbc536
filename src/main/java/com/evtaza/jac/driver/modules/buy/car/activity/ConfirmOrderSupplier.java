/*
 * Wraps ConfirmOrderActivity.callbackAction as a no-argument Kotlin function that returns its
 * result; neither constructor stores anything.
 */
package com.evtaza.jac.driver.modules.buy.car.activity;

import kotlin.jvm.functions.Function0;

/**
 * 确认订单辅助方法
 *
 */
public final class ConfirmOrderSupplier implements Function0<Object> {

    public ConfirmOrderSupplier() {
    }

    @Override
    public final Object invoke() {
        return ConfirmOrderActivity.callbackAction();
    }

    public ConfirmOrderSupplier(int i) {
    }
}
