/*
 * Kotlin supplier that builds and returns a new MyPointsConsumeAdapter on every invocation, so
 * separate callers never share an instance. The int constructor argument is ignored.
 */
package com.evtaza.jac.driver.modules.mine.fragment;

import com.evtaza.jac.driver.modules.mine.adapter.MyPointsConsumeAdapter;

import kotlin.jvm.functions.Function0;

public final class MyPointsConsumeFragmentSupplierFunction implements Function0 {
    public MyPointsConsumeFragmentSupplierFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new MyPointsConsumeAdapter();
    }

    public MyPointsConsumeFragmentSupplierFunction(int i) {
    }
}
