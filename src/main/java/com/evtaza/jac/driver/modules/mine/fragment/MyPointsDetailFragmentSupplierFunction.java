/*
 * Kotlin supplier that builds and returns a new MyPointsDetailAdapter on every invocation, so
 * separate callers never share an instance. The int constructor argument is ignored.
 */
package com.evtaza.jac.driver.modules.mine.fragment;

import com.evtaza.jac.driver.modules.mine.adapter.MyPointsDetailAdapter;

import kotlin.jvm.functions.Function0;

public final class MyPointsDetailFragmentSupplierFunction implements Function0 {
    public MyPointsDetailFragmentSupplierFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new MyPointsDetailAdapter();
    }

    public MyPointsDetailFragmentSupplierFunction(int i) {
    }
}
