package com.evtaza.jac.driver.modules.mine.fragment;

import kotlin.jvm.functions.Function0;

public final class MyPointsDetailFragmentSupplierFunction implements Function0 {
    public MyPointsDetailFragmentSupplierFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MyPointsDetailFragment.createAdapter();
    }

    public MyPointsDetailFragmentSupplierFunction(int i) {
    }
}
