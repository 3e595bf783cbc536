/*
 * Stateless zero-argument function that returns
 * StoreMallFragment.AccessoriesStoreFragment.defaultUnitResult on each call.
 */
package com.evtaza.jac.driver.modules.store.fragment;

import kotlin.jvm.functions.Function0;

public final class AccessoriesStoreDefaultResultSupplier implements Function0 {
    public AccessoriesStoreDefaultResultSupplier() {
    }

    @Override
    public final Object invoke() {
        return StoreMallFragment.AccessoriesStoreFragment.defaultUnitResult();
    }

    /**
     * Ignores its int argument, so both constructors give an identical stateless object.
     */
    public AccessoriesStoreDefaultResultSupplier(int i) {
    }
}
