/*
 * Holds one nullable calibration string that starts as null and is stored and returned exactly as
 * given, with no parsing or validation.
 */
package com.calleza.blekeylib.dk.bean;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：校准参数实体类
 **/
public final class CalibrationBean {
    @Nullable
    private String bleCalibration;

    @Nullable
    public final String getBleCalibration() {
        return bleCalibration;
    }

    public final void setBleCalibration(@Nullable String bleCalibration) {
        this.bleCalibration = bleCalibration;
    }
}
