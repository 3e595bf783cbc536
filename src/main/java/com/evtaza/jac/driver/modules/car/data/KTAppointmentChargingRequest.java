/*
 * Carries the fields of an appointment-charging request: appointment time, chargeEndSoc, charging
 * type, location and VIN. Each is a nullable string, and the final getters and setters store and
 * return values unchanged.
 */
package com.evtaza.jac.driver.modules.car.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

/**
 * 预约充电请求
 */
@StabilityInferred(parameters = 0)
public final class KTAppointmentChargingRequest {
    public static final int $stable = 8;
    @Nullable
    private String appointmentTime;
    @Nullable
    private String chargeEndSoc;
    @Nullable
    private String chargingType;
    @Nullable
    private String location;
    @Nullable
    private String vin;

    @Nullable
    public final String getAppointmentTime() {
        return this.appointmentTime;
    }

    /**
     * chargeEndSoc and appointmentTime are strings, so this class neither parses them nor checks a
     * range or time format, and a null is passed on as null.
     */
    @Nullable
    public final String getChargeEndSoc() {
        return this.chargeEndSoc;
    }

    @Nullable
    public final String getChargingType() {
        return this.chargingType;
    }

    @Nullable
    public final String getLocation() {
        return this.location;
    }

    @Nullable
    public final String getVin() {
        return this.vin;
    }

    public final void setAppointmentTime(@Nullable String string) {
        this.appointmentTime = string;
    }

    public final void setChargeEndSoc(@Nullable String string) {
        this.chargeEndSoc = string;
    }

    /**
     * chargingType likewise takes any string, and no set of allowed values is enforced here.
     */
    public final void setChargingType(@Nullable String string) {
        this.chargingType = string;
    }

    public final void setLocation(@Nullable String string) {
        this.location = string;
    }

    public final void setVin(@Nullable String string) {
        this.vin = string;
    }
}
