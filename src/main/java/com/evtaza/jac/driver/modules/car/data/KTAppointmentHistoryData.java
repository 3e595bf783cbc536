/*
 * Models an appointment history reply: message, result code and trace id strings, plus a nested
 * StatusData that carries a status and a time. Reading through getData creates an empty StatusData
 * on first access when none was set, so callers can chain into getStatus or getTime without a null
 * check. The created object stays in the field for later reads.
 */
package com.evtaza.jac.driver.modules.car.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class KTAppointmentHistoryData {

    public static final int $stable = 8;

    @Nullable
    private StatusData data;

    @Nullable
    private String message;

    @Nullable
    private String resultCode;

    @Nullable
    private String traceId;

    /**
     * Fills the field lazily: if data is null, a new StatusData with both fields null is stored
     * and returned. So this never returns null despite the annotation, and repeated calls return
     * the same instance until setData replaces it.
     */
    @Nullable
    public final StatusData getData() {
        if (this.data == null) {
            this.data = new StatusData();
        }
        return this.data;
    }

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

    /**
     * Passing null here only clears the field; the next getData call creates a fresh empty
     * StatusData.
     */
    public final void setData(@Nullable StatusData statusData) {
        this.data = statusData;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setResultCode(@Nullable String resultCode) {
        this.resultCode = resultCode;
    }

    public final void setTraceId(@Nullable String traceId) {
        this.traceId = traceId;
    }

    /**
     * Its getters return the raw fields, so status and time read null when unset, unlike the outer
     * getData.
     */
    @StabilityInferred(parameters = 0)
    public static final class StatusData {

        public static final int $stable = 8;

        @Nullable
        private String status;

        @Nullable
        private String time;

        @Nullable
        public final String getStatus() {
            return this.status;
        }

        @Nullable
        public final String getTime() {
            return this.time;
        }

        public final void setStatus(@Nullable String status) {
            this.status = status;
        }

        public final void setTime(@Nullable String time) {
            this.time = time;
        }
    }
}
