/*
 * Gson-serialisable request carrying a carId with oil, electricity and oilHectoKilometer price
 * strings. It is built through its four-argument constructor and can be adjusted through setters.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceEditRequest implements Serializable {

    @SerializedName("carId")
    private String carId;

    @SerializedName("electricity")
    private String electricity;

    @SerializedName("oil")
    private String oil;

    @SerializedName("oilHectoKilometer")
    private String oilHectoKilometer;

    /**
     * Argument order is carId, oil, electricity, oilHectoKilometer, which differs from the order
     * the fields are assigned. Every parameter is a String, so swapping oil and electricity at a
     * call site still compiles and stores each value under the other JSON key.
     */
    public PriceEditRequest(String carId, String oil, String electricity, String oilHectoKilometer) {
        this.carId = carId;
        this.electricity = electricity;
        this.oil = oil;
        this.oilHectoKilometer = oilHectoKilometer;
    }

    public String getCarId() {
        return this.carId;
    }

    public String getElectricity() {
        return this.electricity;
    }

    public String getOil() {
        return this.oil;
    }

    public String getOilHectoKilometer() {
        return this.oilHectoKilometer;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public void setOilHectoKilometer(String oilHectoKilometer) {
        this.oilHectoKilometer = oilHectoKilometer;
    }
}
