/*
 * Kotlin supplier that returns the result of OrderPayActivity.noOp on each invocation. The int
 * constructor argument is ignored.
 */
package com.evtaza.jac.driver.modules.order.activity;

import kotlin.jvm.functions.Function0;

public final class OrderPaySupplierFunction implements Function0 {
    public OrderPaySupplierFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return OrderPayActivity.noOp();
    }

    public OrderPaySupplierFunction(int i) {
    }
}
