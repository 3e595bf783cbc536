/*
 * Holds the reply to an appointment-charging request: message, resultCode and traceId, all
 * nullable strings with plain final accessors.
 */
package com.evtaza.jac.driver.modules.car.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

/**
 * 预约充电响应
 */
@StabilityInferred(parameters = 0)
public final class KTAppointmentChargingData {
    public static final int $stable = 8;
    @Nullable
    private String message;
    @Nullable
    private String resultCode;
    @Nullable
    private String traceId;

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    /**
     * resultCode is a String here, unlike the int resultCode in DrivingHabitsStatisticsInfo and
     * GenerateShareCodeBean. Callers therefore compare it as text, and an absent code reads as
     * null rather than 0.
     */
    @Nullable
    public final String getResultCode() {
        return this.resultCode;
    }

    @Nullable
    public final String getTraceId() {
        return this.traceId;
    }

    public final void setMessage(@Nullable String string) {
        this.message = string;
    }

    public final void setResultCode(@Nullable String string) {
        this.resultCode = string;
    }

    public final void setTraceId(@Nullable String string) {
        this.traceId = string;
    }
}
