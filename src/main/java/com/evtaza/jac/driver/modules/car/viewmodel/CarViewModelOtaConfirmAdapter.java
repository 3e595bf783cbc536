/*
 * One-argument Kotlin callback that casts its argument to Boolean and passes it to
 * CarViewModel.ignoreOtaConfirmAppResult, returning that method's result directly.
 */
package com.evtaza.jac.driver.modules.car.viewmodel;

import kotlin.jvm.functions.Function1;

public final class CarViewModelOtaConfirmAdapter implements Function1 {
    public CarViewModelOtaConfirmAdapter() {
    }

    @Override
    public final Object invoke(Object value) {
        // Any argument that is not a Boolean fails here with ClassCastException.
        return CarViewModel.ignoreOtaConfirmAppResult((Boolean) value);
    }

    public CarViewModelOtaConfirmAdapter(int ignored) {
    }
}
