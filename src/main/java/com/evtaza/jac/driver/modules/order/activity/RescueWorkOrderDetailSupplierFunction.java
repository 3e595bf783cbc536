/*
 * Kotlin supplier that returns whatever RescueWorkOrderDetailActivity.createYuanFormatter produces
 * on each invocation. The int constructor argument is ignored.
 */
package com.evtaza.jac.driver.modules.order.activity;

import kotlin.jvm.functions.Function0;

public final class RescueWorkOrderDetailSupplierFunction implements Function0 {
    public RescueWorkOrderDetailSupplierFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return RescueWorkOrderDetailActivity.createYuanFormatter();
    }

    public RescueWorkOrderDetailSupplierFunction(int i) {
    }
}
