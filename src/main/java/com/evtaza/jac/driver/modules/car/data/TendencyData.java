/*
 * Gson-mapped holder for seven string values, with JSON keys equal to the field names. The values
 * are fuel and power efficiency, trip fuel, mileage and power, plus tid and timeUnit. No value is
 * parsed or checked, and every getter returns the raw field. A key missing from the JSON therefore
 * reads back as null, unlike the guarded getters in StatisticsData.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TendencyData implements Serializable{
    @SerializedName("fuelEfficiency")
    private String fuelEfficiency;
    @SerializedName("powerEfficiency")
    private String powerEfficiency;
    @SerializedName("tid")
    private String tid;
    @SerializedName("timeUnit")
    private String timeUnit;
    @SerializedName("tripFuel")
    private String tripFuel;
    @SerializedName("tripMileage")
    private String tripMileage;
    @SerializedName("tripPower")
    private String tripPower;

    /**
     * Returns null if "fuelEfficiency" was absent, so callers must check before parsing it as a
     * number.
     */
    public String getFuelEfficiency() {
        return fuelEfficiency;
    }

    public String getPowerEfficiency() {
        return powerEfficiency;
    }

    public String getTid() {
        return tid;
    }

    /**
     * Returns the raw text of "timeUnit"; this class places no limit on which values are allowed.
     */
    public String getTimeUnit() {
        return timeUnit;
    }

    public String getTripFuel() {
        return tripFuel;
    }

    public String getTripMileage() {
        return tripMileage;
    }

    public String getTripPower() {
        return tripPower;
    }

    /**
     * Every setter here overwrites the field directly, and null is accepted.
     */
    public void setFuelEfficiency(String fuelEfficiency) {
        this.fuelEfficiency = fuelEfficiency;
    }

    public void setPowerEfficiency(String powerEfficiency) {
        this.powerEfficiency = powerEfficiency;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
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
}
