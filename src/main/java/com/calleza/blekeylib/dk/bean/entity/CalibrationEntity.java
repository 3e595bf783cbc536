/*
 * Exposes one nullable string through a getter only. No code in the class assigns it, so it reads
 * null unless it is set from outside by reflection.
 */
package com.calleza.blekeylib.dk.bean.entity;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：校准参数实体类
 **/
public final class CalibrationEntity {
    @Nullable
    private String bleCalibration;

    @Nullable
    public final String getBleCalibration() {
        return bleCalibration;
    }
}
