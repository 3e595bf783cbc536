/*
 * One-argument Kotlin callback that casts its argument to Boolean and passes it to
 * CarViewModel.ignoreSpeedLimitHistoryResult, returning that method's result without change.
 */
package com.evtaza.jac.driver.modules.car.viewmodel;

import kotlin.jvm.functions.Function1;

public final class CarViewModelSpeedLimitHistoryAdapter implements Function1 {
    public CarViewModelSpeedLimitHistoryAdapter() {
    }

    @Override
    public final Object invoke(Object value) {
        // An argument that is not a Boolean throws ClassCastException at this cast.
        return CarViewModel.ignoreSpeedLimitHistoryResult((Boolean) value);
    }

    public CarViewModelSpeedLimitHistoryAdapter(int ignored) {
    }
}
