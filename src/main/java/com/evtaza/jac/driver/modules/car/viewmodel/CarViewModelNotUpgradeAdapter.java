/*
 * One-argument Kotlin callback that casts its argument to Boolean and passes it to
 * CarViewModel.ignoreNotUpgradeResult, handing back whatever that method returns.
 */
package com.evtaza.jac.driver.modules.car.viewmodel;

import kotlin.jvm.functions.Function1;

public final class CarViewModelNotUpgradeAdapter implements Function1 {
    public CarViewModelNotUpgradeAdapter() {
    }

    @Override
    public final Object invoke(Object value) {
        // The cast throws ClassCastException for any argument that is not a Boolean.
        return CarViewModel.ignoreNotUpgradeResult((Boolean) value);
    }

    public CarViewModelNotUpgradeAdapter(int ignored) {
    }
}
