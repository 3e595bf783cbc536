/*
 * Casts its argument to Boolean, passes it to MyCarFragment$onCalibrationSelected$1.showSaveResult
 * and returns that result. A non-Boolean argument throws ClassCastException.
 */
package com.evtaza.jac.driver.modules.mine.fragment;

import kotlin.jvm.functions.Function1;

public final class MyCarCalibrationSelectedFunction implements Function1 {
    public MyCarCalibrationSelectedFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MyCarFragment$onCalibrationSelected$1.showSaveResult((Boolean) obj);
    }

    public MyCarCalibrationSelectedFunction(int i) {
    }
}
