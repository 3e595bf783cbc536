/*
 * Zero-argument function that returns StoreMallFragment.AccessoriesStoreFragment.noOpUnitResult
 * each time it is invoked.
 */
package com.evtaza.jac.driver.modules.store.fragment;

import kotlin.jvm.functions.Function0;

public final class AccessoriesStoreNoOpSupplier implements Function0 {
    public AccessoriesStoreNoOpSupplier() {
    }

    @Override
    public final Object invoke() {
        return StoreMallFragment.AccessoriesStoreFragment.noOpUnitResult();
    }

    /**
     * The int argument is not used.
     */
    public AccessoriesStoreNoOpSupplier(int i) {
    }
}
