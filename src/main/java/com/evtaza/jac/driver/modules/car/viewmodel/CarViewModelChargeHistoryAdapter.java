/*
 * One-argument Kotlin callback that casts its argument to Boolean and passes it to
 * CarViewModel.ignoreChargeHistoryResult, returning that method's result as is.
 */
package com.evtaza.jac.driver.modules.car.viewmodel;

import kotlin.jvm.functions.Function1;

public final class CarViewModelChargeHistoryAdapter implements Function1 {
    public CarViewModelChargeHistoryAdapter() {
    }

    @Override
    public final Object invoke(Object value) {
        // Any argument that is not a Boolean throws ClassCastException at this cast.
        return CarViewModel.ignoreChargeHistoryResult((Boolean) value);
    }

    public CarViewModelChargeHistoryAdapter(int ignored) {
    }
}
