/*
 * Wraps NearbyDealerActivity.emptyServiceDisabledCallback as a no-argument Kotlin function that
 * returns its result; neither constructor keeps the int argument or any state.
 */
package com.evtaza.jac.driver.modules.buy.car.activity;

import kotlin.jvm.functions.Function0;

/**
 * 附近经销商辅助方法
 *
 */
public final class NearbyDealerServiceDisabledSupplier implements Function0<Object> {

    public NearbyDealerServiceDisabledSupplier() {
    }

    @Override
    public final Object invoke() {
        return NearbyDealerActivity.emptyServiceDisabledCallback();
    }

    public NearbyDealerServiceDisabledSupplier(int i) {
    }
}
