/*
 * Carries the parameters of an energy-consumption statistics query. @SerializedName fixes each
 * JSON key, so renaming a Java field keeps the wire format, but editing a key string changes it.
 * The dates, query type and vehicle type are plain strings that are never checked here, so callers
 * must supply them in the form the server expects.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 能耗统计请求参数
 */
public class EnergyConsumptionStatisticsRequest implements Serializable {

    /**
     * 车辆ID
     */
    @SerializedName("carId")
    private String carId;

    /**
     * 本查询统计时间的结束时间
     */
    @SerializedName("endDate")
    private String endDate;

    /**
     * 查询类型
     */
    @SerializedName("queryType")
    private String queryType;

    /**
     * 本查询统计时间的起始时间
     */
    @SerializedName("startDate")
    private String startDate;

    /**
     * 车辆类型
     */
    @SerializedName("vehicleType")
    private String vehicleType;

    public String getCarId() {
        return carId;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Nothing in this class restricts the values of queryType or vehicleType.
     */
    public String getQueryType() {
        return queryType;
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

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
