/*
 * Holds one energy-consumption statistics point: a time unit plus fuel figures and power figures,
 * all as strings, any of which may be null. EnergyChartToTable reads the time unit, the mileage
 * and either the fuel pair or the power pair, depending on its type argument. It skips a point
 * whose three chosen figures are all null.
 */
package com.evtaza.jac.driver.modules.car.data;

import java.io.Serializable;

public class EnergyConsumptionStatisticsData implements Serializable {


    /**
     * 百公里燃油量(升)
     */
    private String fuelEfficiency;

    /**
     * 百公里电耗
     */
    private String powerEfficiency;

    private String tid;

    /**
     * 时间单位
     */
    private String timeUnit;

    /**
     * 燃油量(升)
     */
    private String tripFuel;

    /**
     * 总里程(公里)
     */
    private String tripMileage;

    /**
     * 耗电量
     */
    private String tripPower;

    /**
     * These getters return fields as stored, with no "0" default. That null is exactly what
     * EnergyChartToTable tests when it decides whether to skip a row.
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
