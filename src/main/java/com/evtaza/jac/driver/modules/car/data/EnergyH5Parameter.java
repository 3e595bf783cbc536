/*
 * Collects vehicle and user details under the fixed JSON keys from @SerializedName. Identifiers,
 * plate, types, location, mileage, date, appointment times and avatar are strings, while
 * fast-charge rate, gateway type and manufacturer are ints. All accessors are plain getters and
 * setters with no defaults or checks, so unset strings read as null and unset ints read as 0.
 */
package com.evtaza.jac.driver.modules.car.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 跳转到h5页面的传递的参数
 */
public class EnergyH5Parameter implements Serializable {

    //****************车辆信息****************

    /**
     * 充电预约的时间
     */
    @SerializedName("appointmentCharging")
    private String appointmentCharging;

    /**
     * 空调预约的时间
     */
    @SerializedName("appointmentHeating")
    private String appointmentHeating;

    /**
     * 用户头像
     */
    @SerializedName("avatar")
    private String avatar;

    /**
     * 车辆Id
     */
    @SerializedName("carId")
    private String carId;

    /**
     * 车辆列表
     */
    @SerializedName("carList")
    private String carList;

    /**
     * 车牌号
     */
    @SerializedName("carNumber")
    private String carNumber;

    /**
     * 车辆类型
     */
    @SerializedName("carType")
    private String carType;

    /**
     * 是否为当前车辆
     */
    @SerializedName("currentCar")
    private String currentCar;

    /**
     * 直流充电桩类型
     */
    @SerializedName("fastChargeRate")
    private int fastChargeRate;

    /**
     * 物联网网关类型
     */
    @SerializedName("gatewayType")
    private int gatewayType;

    /**
     * 位置
     */
    @SerializedName("location")
    private String location;

    /**
     * 制造厂
     */
    @SerializedName("manufacturer")
    private int manufacturer;

    /**
     * 当前日期的里程
     */
    @SerializedName("mileage")
    private String mileage;

    /**
     * 当前日期
     */
    @SerializedName("time")
    private String time;

    /**
     * 车类型
     */
    @SerializedName("vehicleType")
    private String vehicleType;

    /**
     * appointmentCharging and appointmentHeating are free-form strings; this class neither parses
     * nor validates their time format.
     */
    public String getAppointmentCharging() {
        return appointmentCharging;
    }

    public String getAppointmentHeating() {
        return appointmentHeating;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCarId() {
        return carId;
    }

    /**
     * carList is a single String rather than a collection, so any list of cars must be encoded
     * into one string by the caller before it is set here.
     */
    public String getCarList() {
        return carList;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarType() {
        return carType;
    }

    /**
     * currentCar is a String, not a boolean, so its marker value is whatever string the caller
     * stores.
     */
    public String getCurrentCar() {
        return currentCar;
    }

    /**
     * The meanings of the int codes in fastChargeRate, gatewayType and manufacturer are not
     * defined in this class, and 0 is also what an unset field reads as.
     */
    public int getFastChargeRate() {
        return fastChargeRate;
    }

    public int getGatewayType() {
        return gatewayType;
    }

    public String getLocation() {
        return location;
    }

    public int getManufacturer() {
        return manufacturer;
    }

    /**
     * mileage and time are set independently; nothing here ties the mileage to the date held in
     * time.
     */
    public String getMileage() {
        return mileage;
    }

    public String getTime() {
        return time;
    }

    /**
     * vehicleType and carType are two independent string fields, and setting one does not change
     * the other.
     */
    public String getVehicleType() {
        return vehicleType;
    }

    public void setAppointmentCharging(String appointmentCharging) {
        this.appointmentCharging = appointmentCharging;
    }

    public void setAppointmentHeating(String appointmentHeating) {
        this.appointmentHeating = appointmentHeating;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarList(String carList) {
        this.carList = carList;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCurrentCar(String currentCar) {
        this.currentCar = currentCar;
    }

    public void setFastChargeRate(int fastChargeRate) {
        this.fastChargeRate = fastChargeRate;
    }

    public void setGatewayType(int gatewayType) {
        this.gatewayType = gatewayType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setManufacturer(int manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
