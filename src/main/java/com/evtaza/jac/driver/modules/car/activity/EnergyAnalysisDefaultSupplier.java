/*
 * Kotlin Function0 whose invoke returns, on each call, the result of
 * KTEnergyAnalysisActivity.createDayFormat; neither constructor stores any state.
 */
package com.evtaza.jac.driver.modules.car.activity;

import kotlin.jvm.functions.Function0;

public final class EnergyAnalysisDefaultSupplier implements Function0 {
    public EnergyAnalysisDefaultSupplier() {}

    @Override
    public final Object invoke() {
        return KTEnergyAnalysisActivity.createDayFormat();
    }

    public EnergyAnalysisDefaultSupplier(int i) {}
}
