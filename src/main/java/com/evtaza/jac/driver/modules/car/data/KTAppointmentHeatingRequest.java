/*
 * Mutable holder for a heating appointment request with four nullable strings: appointmentTime,
 * heatingType, location and vin. No field has a default and no setter checks its input. A caller
 * builds the request by calling only the setters it needs, and any field left out reads back as
 * null. The time is kept as a plain string, so its format is whatever the caller passes in.
 */
package com.evtaza.jac.driver.modules.car.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class KTAppointmentHeatingRequest {

    public static final int $stable = 8;

    @Nullable
    private String appointmentTime;

    @Nullable
    private String heatingType;

    @Nullable
    private String location;

    @Nullable
    private String vin;

    @Nullable
    public final String getAppointmentTime() {
        return this.appointmentTime;
    }

    @Nullable
    public final String getHeatingType() {
        return this.heatingType;
    }

    @Nullable
    public final String getLocation() {
        return this.location;
    }

    @Nullable
    public final String getVin() {
        return this.vin;
    }

    public final void setAppointmentTime(@Nullable String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public final void setHeatingType(@Nullable String heatingType) {
        this.heatingType = heatingType;
    }

    public final void setLocation(@Nullable String location) {
        this.location = location;
    }

    public final void setVin(@Nullable String vin) {
        this.vin = vin;
    }
}
