/*
 * Kotlin supplier that returns whatever RescueWorkOrderDetailActivity.createYuanTextFormatter
 * produces on each invocation. The int constructor argument is ignored.
 */
package com.evtaza.jac.driver.modules.order.activity;

import kotlin.jvm.functions.Function0;

public final class RescueWorkOrderDetailAltSupplierFunction implements Function0 {
    public RescueWorkOrderDetailAltSupplierFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return RescueWorkOrderDetailActivity.createYuanTextFormatter();
    }

    public RescueWorkOrderDetailAltSupplierFunction(int i) {
    }
}
