/*
 * Kotlin supplier that builds and returns a new PointsOnlyAdapter on every invocation, so separate
 * callers never share an instance. The int constructor argument is ignored.
 */
package com.evtaza.jac.driver.modules.mine.fragment;

import com.evtaza.jac.driver.modules.mine.adapter.PointsOnlyAdapter;

import kotlin.jvm.functions.Function0;

public final class MyPointsToGetFragmentSupplierFunction implements Function0 {
    public MyPointsToGetFragmentSupplierFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new PointsOnlyAdapter();
    }

    public MyPointsToGetFragmentSupplierFunction(int i) {
    }
}
