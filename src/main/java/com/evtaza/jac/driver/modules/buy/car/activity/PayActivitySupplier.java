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
     * The cancel button's empty action ({}) of PayActivity's give-up dialog, as a Kotlin Function0.
     */
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }

    public PayActivitySupplier(int i) {
    }
}
