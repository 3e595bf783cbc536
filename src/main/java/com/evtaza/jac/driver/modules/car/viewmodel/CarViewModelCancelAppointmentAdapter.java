/*
 * One-argument Kotlin callback that casts its argument to Boolean and passes it to
 * CarViewModel.ignoreCancelAppointmentResult, returning that method's result unchanged.
 */
package com.evtaza.jac.driver.modules.car.viewmodel;

import kotlin.jvm.functions.Function1;

public final class CarViewModelCancelAppointmentAdapter implements Function1 {
    public CarViewModelCancelAppointmentAdapter() {
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Boolean argument throws ClassCastException here before the view model is reached.
        return CarViewModel.ignoreCancelAppointmentResult((Boolean) value);
    }

    public CarViewModelCancelAppointmentAdapter(int ignored) {
    }
}
