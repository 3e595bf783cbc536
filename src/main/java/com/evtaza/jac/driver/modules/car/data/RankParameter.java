/*
 * Gson-mapped request parameter pairing a carId with a vehicleType, both plain strings that read
 * back as null until set.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RankParameter implements Serializable {

    @SerializedName("carId")
    private String carId;

    @SerializedName("vehicleType")
    private String vehicleType;

    public String getCarId() {
        return this.carId;
    }

    public String getVehicleType() {
        return this.vehicleType;
    }

    /**
     * Setters store values as given, including null or empty strings.
     */
    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
