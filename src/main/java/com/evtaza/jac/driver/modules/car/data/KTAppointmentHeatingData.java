/*
 * Holds the three string fields of a reply to a heating appointment request: message, result code
 * and trace id. Each getter returns the stored value as is, so a field that was never set reads as
 * null.
 */
package com.evtaza.jac.driver.modules.car.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class KTAppointmentHeatingData {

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

    @Nullable
    public final String getResultCode() {
        return this.resultCode;
    }

    @Nullable
    public final String getTraceId() {
        return this.traceId;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setResultCode(@Nullable String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Setters store the reference unchanged, with no trimming or checks, so an empty string and
     * null stay distinct.
     */
    public final void setTraceId(@Nullable String traceId) {
        this.traceId = traceId;
    }
}
