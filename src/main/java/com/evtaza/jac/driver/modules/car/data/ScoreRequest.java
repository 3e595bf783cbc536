/*
 * Holds the car id, start date and vehicle type as strings. Each field carries a Gson
 * SerializedName key equal to its field name, so the JSON object uses exactly these three keys.
 * The object is Serializable and stays mutable through its setters.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScoreRequest implements Serializable{
    @SerializedName("carId")
    private String carId;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("vehicleType")
    private String vehicleType;

    /**
     * Each argument is stored as given, with no null or format check, so startDate keeps whatever
     * text the caller supplies.
     */
    public ScoreRequest(String carId, String startDate, String vehicleType) {
        this.carId = carId;
        this.startDate = startDate;
        this.vehicleType = vehicleType;
    }

    public String getCarId() {
        return carId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
