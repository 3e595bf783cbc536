/*
 * Zero-argument function that returns BaseFragment.getSharedLoadingManager() on each invoke.
 * Neither constructor keeps state, and the int argument is ignored.
 */
package com.evtaza.jac.driver.base.ui;

import kotlin.jvm.functions.Function0;

public final class BaseFragmentSupplier implements Function0 {

    public BaseFragmentSupplier() {
    }

    @Override
    public final Object invoke() {
        return BaseFragment.getSharedLoadingManager();
    }

    public BaseFragmentSupplier(int i) {
    }

}
