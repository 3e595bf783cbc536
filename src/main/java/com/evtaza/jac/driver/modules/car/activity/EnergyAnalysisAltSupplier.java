/*
 * Kotlin Function0 whose invoke returns, on each call, the result of
 * KTEnergyAnalysisActivity.createMonthFormat; neither constructor stores any state.
 */
package com.evtaza.jac.driver.modules.car.activity;

import kotlin.jvm.functions.Function0;

public final class EnergyAnalysisAltSupplier implements Function0 {
    public EnergyAnalysisAltSupplier() {}

    @Override
    public final Object invoke() {
        return KTEnergyAnalysisActivity.createMonthFormat();
    }

    public EnergyAnalysisAltSupplier(int i) {}
}
