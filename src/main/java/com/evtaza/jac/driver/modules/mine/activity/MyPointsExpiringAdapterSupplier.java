/*
 * Zero-argument factory that returns what MyPointsExpiringActivity.createAdapter returns, calling
 * it afresh on every invoke.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.jvm.functions.Function0;

public final class MyPointsExpiringAdapterSupplier implements Function0 {
    public MyPointsExpiringAdapterSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MyPointsExpiringActivity.createAdapter();
    }

    public MyPointsExpiringAdapterSupplier(int i) {
    }
}
