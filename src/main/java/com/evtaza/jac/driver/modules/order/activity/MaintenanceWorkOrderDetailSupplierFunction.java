/*
 * Kotlin supplier that returns the result of MaintenanceWorkOrderDetailActivity.defaultAction each
 * time it is invoked. Both constructors build the same stateless object, and the int argument is
 * ignored.
 */
package com.evtaza.jac.driver.modules.order.activity;

import kotlin.jvm.functions.Function0;

public final class MaintenanceWorkOrderDetailSupplierFunction implements Function0 {
    public MaintenanceWorkOrderDetailSupplierFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MaintenanceWorkOrderDetailActivity.defaultAction();
    }

    public MaintenanceWorkOrderDetailSupplierFunction(int i) {
    }
}
