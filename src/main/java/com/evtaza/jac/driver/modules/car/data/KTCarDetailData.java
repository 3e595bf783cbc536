/*
 * Models a car detail reply: message, result code and trace id strings, plus a nested StatusData
 * with carModelCode, carNumber, carSeriesName and chargingStatus. getData creates and keeps an
 * empty StatusData when none is set, so nested reads never start from a null block. Within
 * StatusData only chargingStatus has a fallback value; the other three read null when unset.
 */
package com.evtaza.jac.driver.modules.car.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class KTCarDetailData {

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
     * Never returns null: on the first read with no data, a new empty StatusData is stored and
     * returned, and later calls return that same object.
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
     * A null here is replaced by a new empty block on the next getData call.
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
        private String carModelCode;

        @Nullable
        private String carNumber;

        @Nullable
        private String carSeriesName;

        @Nullable
        private String chargingStatus;

        @Nullable
        public final String getCarModelCode() {
            return this.carModelCode;
        }

        @Nullable
        public final String getCarNumber() {
            return this.carNumber;
        }

        @Nullable
        public final String getCarSeriesName() {
            return this.carSeriesName;
        }

        /**
         * Falls back to the literal "3" when the field is null, so through this getter an unset
         * charging status and a received "3" cannot be told apart. After setChargingStatus(null),
         * this also reads back as "3".
         */
        @Nullable
        public final String getChargingStatus() {
            String chargingStatus = this.chargingStatus;
            return chargingStatus == null ? "3" : chargingStatus;
        }

        public final void setCarModelCode(@Nullable String carModelCode) {
            this.carModelCode = carModelCode;
        }

        public final void setCarNumber(@Nullable String carNumber) {
            this.carNumber = carNumber;
        }

        public final void setCarSeriesName(@Nullable String carSeriesName) {
            this.carSeriesName = carSeriesName;
        }

        public final void setChargingStatus(@Nullable String chargingStatus) {
            this.chargingStatus = chargingStatus;
        }
    }
}
