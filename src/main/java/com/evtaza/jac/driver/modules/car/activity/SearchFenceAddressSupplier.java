/*
 * Kotlin Function0 whose invoke returns, on each call, the result of
 * KTSearchFenceAddressActivity.createAdapter; neither constructor stores any state.
 */
package com.evtaza.jac.driver.modules.car.activity;

import kotlin.jvm.functions.Function0;

public final class SearchFenceAddressSupplier implements Function0 {
    public SearchFenceAddressSupplier() {}

    @Override
    public final Object invoke() {
        return KTSearchFenceAddressActivity.createAdapter();
    }

    public SearchFenceAddressSupplier(int i) {}
}
