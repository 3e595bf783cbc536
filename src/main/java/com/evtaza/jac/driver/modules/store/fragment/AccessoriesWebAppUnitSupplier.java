/*
 * Zero-argument function returning
 * StoreMallFragment.AccessoriesStoreFragment.WebAppInterface.unitResult on every call.
 */
package com.evtaza.jac.driver.modules.store.fragment;

import kotlin.jvm.functions.Function0;

public final class AccessoriesWebAppUnitSupplier implements Function0 {
    public AccessoriesWebAppUnitSupplier() {
    }

    @Override
    public final Object invoke() {
        return StoreMallFragment.AccessoriesStoreFragment.WebAppInterface.unitResult();
    }

    /**
     * Ignores its int argument.
     */
    public AccessoriesWebAppUnitSupplier(int i) {
    }
}
