/*
 * Models an appointment status reply: message, result code and trace id strings, plus a nested
 * StatusData. That block holds appointmentCharging and appointmentHeating with their date-times,
 * appointmentStatus, appointmentTime, lastAppointmentTime and chargeEndSoc. getData creates and
 * stores an empty StatusData on first read when none was set, so a caller can read nested values
 * straight away. Inside StatusData the date-time, status and time getters turn null into an empty
 * string. appointmentCharging, appointmentHeating and chargeEndSoc are returned raw and may be
 * null.
 */
package com.evtaza.jac.driver.modules.car.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class KTAppointmentStatusData {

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
     * Never returns null: a missing data field is replaced by a new StatusData, which is kept in
     * the field. Later calls, and any changes made through the returned object, share that one
     * instance.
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
     * Setting null clears the nested block; the following getData call builds a new empty one
     * rather than returning null.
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

    @StabilityInferred(parameters = 0)
    public static final class StatusData {

        public static final int $stable = 8;

        @Nullable
        private String appointmentCharging;

        @Nullable
        private String appointmentChargingDateTime;

        @Nullable
        private String appointmentHeating;

        @Nullable
        private String appointmentHeatingDateTime;

        @Nullable
        private String appointmentStatus;

        @Nullable
        private String appointmentTime;

        @Nullable
        private String chargeEndSoc;

        @Nullable
        private String lastAppointmentTime;

        /**
         * Returned without a fallback, so an absent value reads as null, unlike the date-time
         * getter beside it.
         */
        @Nullable
        public final String getAppointmentCharging() {
            return this.appointmentCharging;
        }

        /**
         * Substitutes "" for a missing value; for example, an unset field yields "", so a caller
         * can call isEmpty or length on the result without a null check.
         */
        @Nullable
        public final String getAppointmentChargingDateTime() {
            String appointmentChargingDateTime = this.appointmentChargingDateTime;
            return appointmentChargingDateTime == null ? "" : appointmentChargingDateTime;
        }

        /**
         * Like getAppointmentCharging, this passes null through unchanged.
         */
        @Nullable
        public final String getAppointmentHeating() {
            return this.appointmentHeating;
        }

        @Nullable
        public final String getAppointmentHeatingDateTime() {
            String appointmentHeatingDateTime = this.appointmentHeatingDateTime;
            return appointmentHeatingDateTime == null ? "" : appointmentHeatingDateTime;
        }

        /**
         * Empty string when unset, so an absent status and an explicitly empty one look the same
         * to callers.
         */
        @Nullable
        public final String getAppointmentStatus() {
            String appointmentStatus = this.appointmentStatus;
            return appointmentStatus == null ? "" : appointmentStatus;
        }

        @Nullable
        public final String getAppointmentTime() {
            String appointmentTime = this.appointmentTime;
            return appointmentTime == null ? "" : appointmentTime;
        }

        /**
         * No fallback: null when unset, unlike the time and status getters, which default to "".
         */
        @Nullable
        public final String getChargeEndSoc() {
            return this.chargeEndSoc;
        }

        @Nullable
        public final String getLastAppointmentTime() {
            // Same "" fallback as getAppointmentTime.
            String lastAppointmentTime = this.lastAppointmentTime;
            return lastAppointmentTime == null ? "" : lastAppointmentTime;
        }

        public final void setAppointmentCharging(@Nullable String appointmentCharging) {
            this.appointmentCharging = appointmentCharging;
        }

        /**
         * Stores null as given; only the getter maps it to "", so the field itself can still hold
         * null.
         */
        public final void setAppointmentChargingDateTime(@Nullable String appointmentChargingDateTime) {
            this.appointmentChargingDateTime = appointmentChargingDateTime;
        }

        public final void setAppointmentHeating(@Nullable String appointmentHeating) {
            this.appointmentHeating = appointmentHeating;
        }

        public final void setAppointmentHeatingDateTime(@Nullable String appointmentHeatingDateTime) {
            this.appointmentHeatingDateTime = appointmentHeatingDateTime;
        }

        public final void setAppointmentStatus(@Nullable String appointmentStatus) {
            this.appointmentStatus = appointmentStatus;
        }

        public final void setAppointmentTime(@Nullable String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public final void setChargeEndSoc(@Nullable String chargeEndSoc) {
            this.chargeEndSoc = chargeEndSoc;
        }

        public final void setLastAppointmentTime(@Nullable String lastAppointmentTime) {
            this.lastAppointmentTime = lastAppointmentTime;
        }
    }
}
