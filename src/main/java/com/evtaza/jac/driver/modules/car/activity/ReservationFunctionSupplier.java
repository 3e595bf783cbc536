/*
 * Kotlin Function0 whose invoke returns, on each call, the result of
 * KTReservationFunctionActivity.createDefaultValue; neither constructor stores any state.
 */
package com.evtaza.jac.driver.modules.car.activity;

import kotlin.jvm.functions.Function0;

public final class ReservationFunctionSupplier implements Function0 {
    public ReservationFunctionSupplier() {}

    @Override
    public final Object invoke() {
        return KTReservationFunctionActivity.createDefaultValue();
    }

    public ReservationFunctionSupplier(int i) {}
}
