/*
 * Gson-mapped operating statistics held entirely as strings. They cover day and night durations
 * with their compare values, averages for fuel, power and speed, trip duration, fuel, mileage and
 * power, and working days. Only three getters apply a fallback: dayDurationCompare and
 * nightDurationCompare return "--" when null, and nightDuration returns an empty string. Every
 * other getter returns the field as stored, so a missing JSON key reads as null and callers must
 * handle that case themselves.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperationDataStatisticsData implements Serializable {

    @SerializedName("dayDuration")
    private String dayDuration;

    @SerializedName("dayDurationCompare")
    private String dayDurationCompare;

    @SerializedName("fuelAvg")
    private String fuelAvg;

    @SerializedName("nightDuration")
    private String nightDuration;

    @SerializedName("nightDurationCompare")
    private String nightDurationCompare;

    @SerializedName("powerAvg")
    private String powerAvg;

    @SerializedName("speedAvg")
    private String speedAvg;

    @SerializedName("tripDuration")
    private String tripDuration;

    @SerializedName("tripFuel")
    private String tripFuel;

    @SerializedName("tripMileage")
    private String tripMileage;

    @SerializedName("tripPower")
    private String tripPower;

    @SerializedName("workingDays")
    private String workingDays;

    /**
     * No fallback here, unlike getNightDuration: a missing dayDuration reads null, so the two
     * duration getters need different handling.
     */
    public String getDayDuration() {
        return this.dayDuration;
    }

    /**
     * A missing compare value reads as "--", matching getNightDurationCompare.
     */
    public String getDayDurationCompare() {
        String dayDurationCompare = this.dayDurationCompare;
        return dayDurationCompare == null ? "--" : dayDurationCompare;
    }

    public String getFuelAvg() {
        return this.fuelAvg;
    }

    /**
     * Maps null to "" rather than "--". So an unset night duration yields an empty string while
     * its compare value yields "--".
     */
    public String getNightDuration() {
        String nightDuration = this.nightDuration;
        return nightDuration == null ? "" : nightDuration;
    }

    public String getNightDurationCompare() {
        String nightDurationCompare = this.nightDurationCompare;
        return nightDurationCompare == null ? "--" : nightDurationCompare;
    }

    public String getPowerAvg() {
        return this.powerAvg;
    }

    public String getSpeedAvg() {
        return this.speedAvg;
    }

    public String getTripDuration() {
        return this.tripDuration;
    }

    public String getTripFuel() {
        return this.tripFuel;
    }

    public String getTripMileage() {
        return this.tripMileage;
    }

    public String getTripPower() {
        return this.tripPower;
    }

    public String getWorkingDays() {
        return this.workingDays;
    }

    /**
     * Setters store values unchanged; for example, setting null on a compare field makes its
     * getter return "--" again.
     */
    public void setDayDuration(String dayDuration) {
        this.dayDuration = dayDuration;
    }

    public void setDayDurationCompare(String dayDurationCompare) {
        this.dayDurationCompare = dayDurationCompare;
    }

    public void setFuelAvg(String fuelAvg) {
        this.fuelAvg = fuelAvg;
    }

    public void setNightDuration(String nightDuration) {
        this.nightDuration = nightDuration;
    }

    public void setNightDurationCompare(String nightDurationCompare) {
        this.nightDurationCompare = nightDurationCompare;
    }

    public void setPowerAvg(String powerAvg) {
        this.powerAvg = powerAvg;
    }

    public void setSpeedAvg(String speedAvg) {
        this.speedAvg = speedAvg;
    }

    public void setTripDuration(String tripDuration) {
        this.tripDuration = tripDuration;
    }

    public void setTripFuel(String tripFuel) {
        this.tripFuel = tripFuel;
    }

    public void setTripMileage(String tripMileage) {
        this.tripMileage = tripMileage;
    }

    public void setTripPower(String tripPower) {
        this.tripPower = tripPower;
    }

    public void setWorkingDays(String workingDays) {
        this.workingDays = workingDays;
    }
}
