/*
 * Gson-mapped holder for eleven statistics values, each kept as a String with no numeric parsing.
 * The JSON keys match the field names. Three getters, for electricityExpense, mileage and
 * oilExpense, turn a null field into an empty string. The other eight return null when the key was
 * absent or null in the JSON.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatisticsData implements Serializable{
    @SerializedName("electricity")
    private String electricity;
    @SerializedName("electricityExpense")
    private String electricityExpense;
    @SerializedName("kilometreExpense")
    private String kilometreExpense;
    @SerializedName("mileage")
    private String mileage;
    @SerializedName("oil")
    private String oil;
    @SerializedName("oilExpense")
    private String oilExpense;
    @SerializedName("oilHectokilometer")
    private String oilHectokilometer;
    @SerializedName("perKilometerSavingsCost")
    private String perKilometerSavingsCost;
    @SerializedName("saveTotalCost")
    private String saveTotalCost;
    @SerializedName("totalElectricity")
    private String totalElectricity;
    @SerializedName("totalOil")
    private String totalOil;

    public String getElectricity() {
        return electricity;
    }

    /**
     * A missing or null "electricityExpense" leaves the field null after Gson deserialization;
     * returning "" lets callers concatenate or compare it without a null check.
     */
    public String getElectricityExpense() {
        return electricityExpense == null? "" : electricityExpense;
    }

    /**
     * Unlike the electricity-expense getter, this returns null when the key was absent, so parse
     * or display code must check first.
     */
    public String getKilometreExpense() {
        return kilometreExpense;
    }

    /**
     * Gives the same null-to-"" mapping as electricityExpense. A null stored through
     * setMileage(null) also reads back as "".
     */
    public String getMileage() {
        return mileage == null ? "" : mileage;
    }

    public String getOil() {
        return oil;
    }

    /**
     * Returns "" for a null field. Of the eleven getters, only this one, mileage and
     * electricityExpense are guarded this way.
     */
    public String getOilExpense() {
        return oilExpense == null? "" : oilExpense;
    }

    public String getOilHectokilometer() {
        return oilHectokilometer;
    }

    public String getPerKilometerSavingsCost() {
        return perKilometerSavingsCost;
    }

    public String getSaveTotalCost() {
        return saveTotalCost;
    }

    public String getTotalElectricity() {
        return totalElectricity;
    }

    public String getTotalOil() {
        return totalOil;
    }

    /**
     * Setters store the value as given, including null, with no trimming or number check.
     */
    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public void setElectricityExpense(String electricityExpense) {
        this.electricityExpense = electricityExpense;
    }

    public void setKilometreExpense(String kilometreExpense) {
        this.kilometreExpense = kilometreExpense;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public void setOilExpense(String oilExpense) {
        this.oilExpense = oilExpense;
    }

    public void setOilHectokilometer(String oilHectokilometer) {
        this.oilHectokilometer = oilHectokilometer;
    }

    public void setPerKilometerSavingsCost(String perKilometerSavingsCost) {
        this.perKilometerSavingsCost = perKilometerSavingsCost;
    }

    public void setSaveTotalCost(String saveTotalCost) {
        this.saveTotalCost = saveTotalCost;
    }

    public void setTotalElectricity(String totalElectricity) {
        this.totalElectricity = totalElectricity;
    }

    public void setTotalOil(String totalOil) {
        this.totalOil = totalOil;
    }
}
