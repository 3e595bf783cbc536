package com.evtaza.jac.driver.modules.buy.car.activity;

import kotlin.jvm.functions.Function0;

/**
 * 支付中间页辅助方法
 *
 */
public final class PayActivitySupplier implements Function0<Object> {

    public PayActivitySupplier() {
    }

    /**
     * Returns PayActivity.doNothing()'s result, for use as a Kotlin Function0.
     */
    @Override
    public final Object invoke() {
        return PayActivity.doNothing();
    }

    public PayActivitySupplier(int i) {
    }
}
