/*
 * Holds a driving-habit alarm statistics payload as strings: eight alarm counts for the current
 * period, the same eight for the last statistics period, a comparison value and a total. Every
 * getter except getTotalCnt substitutes "0" for an unset field, so display code can show counts
 * without null checks. initDebug fills both groups of eight counts with fixed sample values. An
 * instance travels inside DrivingHabitsStatisticsInfo as its data field.
 */
package com.evtaza.jac.driver.modules.car.data;

import java.io.Serializable;

/**
 * 驾驶习惯统计的响应数据类
 */
public class DrivingHabitsStatisticsData implements Serializable {

    /**
     * 报警次数对比
     */
    private String cntCompare;

    /**
     * 当前时间段-疲劳驾驶报警次数
     */
    private String fatigueDrivingCnt;

    /**
     * 当前时间段-怠速空调报警次数
     */
    private String idleAirTimesCnt;

    /**
     * 当前时间段-怠速时间过长报警次数
     */
    private String idleLongCnt;

    /**
     * 当前时间段-加速踏板行程较大报警次数
     */
    private String largeAcceleratorCnt;

    /**
     * 最后一次统计时间段-疲劳驾驶报警次数
     */
    private String lastFatigueDrivingCnt;

    /**
     * 最后一次统计时间段-怠速空调报警次数
     */
    private String lastIdleAirTimesCnt;

    /**
     * 最后一次统计时间段-怠速时间过长报警次数
     */
    private String lastIdleLongCnt;

    /**
     * 最后一次统计时间段-加速踏板行程较大报警次数
     */
    private String lastLargeAcceleratorCnt;

    /**
     * 最后一次统计时间段-急加速报警次数
     */
    private String lastSharpAccelerationCnt;

    /**
     * 最后一次统计时间段-急减速报警次数
     */
    private String lastSharpDecelerationCnt;

    /**
     * 最后一次统计时间段-急转弯报警次数
     */
    private String lastSharpTurningCnt;

    /**
     * 最后一次统计时间段-车速过快报警次数
     */
    private String lastVehicleOverSpeedCnt;

    /**
     * 当前时间段-急加速报警次数
     */
    private String sharpAccelerationCnt;

    /**
     * 当前时间段-急减速报警次数
     */
    private String sharpDecelerationCnt;

    /**
     * 当前时间段-急转弯报警次数
     */
    private String sharpTurningCnt;

    /**
     * 总报警次数
     */
    private String totalCnt;

    /**
     * 当前时间段-车速过快报警次数
     */
    private String vehicleOverSpeedCnt;


    /**
     * The "0" fallback means a field missing from the payload reads the same as a real zero count,
     * and callers cannot tell the two apart.
     */
    public String getCntCompare() {
        return cntCompare==null?"0":cntCompare;
    }

    /**
     * The same null-to-"0" rule as getCntCompare applies here and to all eight current-period and
     * all eight last-period count getters.
     */
    public String getFatigueDrivingCnt() {
        return fatigueDrivingCnt==null?"0":fatigueDrivingCnt;
    }

    public String getIdleAirTimesCnt() {
        return idleAirTimesCnt==null?"0":idleAirTimesCnt;
    }

    public String getIdleLongCnt() {
        return idleLongCnt==null?"0":idleLongCnt;
    }

    public String getLargeAcceleratorCnt() {
        return largeAcceleratorCnt==null?"0":largeAcceleratorCnt;
    }

    public String getLastFatigueDrivingCnt() {
        return lastFatigueDrivingCnt==null?"0":lastFatigueDrivingCnt;
    }

    public String getLastIdleAirTimesCnt() {
        return lastIdleAirTimesCnt==null?"0": lastIdleAirTimesCnt;
    }

    public String getLastIdleLongCnt() {
        return lastIdleLongCnt==null?"0":lastIdleLongCnt;
    }

    public String getLastLargeAcceleratorCnt() {
        return lastLargeAcceleratorCnt==null?"0":lastLargeAcceleratorCnt;
    }

    public String getLastSharpAccelerationCnt() {
        return lastSharpAccelerationCnt==null?"0":lastSharpAccelerationCnt;
    }

    public String getLastSharpDecelerationCnt() {
        return lastSharpDecelerationCnt==null?"0":lastSharpDecelerationCnt;
    }

    public String getLastSharpTurningCnt() {
        return lastSharpTurningCnt==null?"0":lastSharpTurningCnt;
    }

    public String getLastVehicleOverSpeedCnt() {
        return lastVehicleOverSpeedCnt==null?"0":lastVehicleOverSpeedCnt;
    }

    public String getSharpAccelerationCnt() {
        return sharpAccelerationCnt==null?"0":sharpAccelerationCnt;
    }

    public String getSharpDecelerationCnt() {
        return sharpDecelerationCnt==null?"0":sharpDecelerationCnt;
    }

    public String getSharpTurningCnt() {
        return sharpTurningCnt==null?"0":sharpTurningCnt;
    }

    /**
     * Unlike every other getter in this class, this one returns the field as stored, so an unset
     * total comes back as null rather than "0"; callers that concatenate or parse it must handle
     * null.
     */
    public String getTotalCnt() {
        return totalCnt;
    }

    public String getVehicleOverSpeedCnt() {
        return vehicleOverSpeedCnt==null?"0":vehicleOverSpeedCnt;
    }

    /**
     * Overwrites the eight current-period counts with "122" and the eight last-period counts with
     * "11", so each current count is numerically larger than its last-period pair. cntCompare and
     * totalCnt are left untouched, so they still read "0" and null if they were never set.
     */
    public void initDebug() {
        idleAirTimesCnt = "122";
        fatigueDrivingCnt = "122";
        largeAcceleratorCnt = "122";
        idleLongCnt = "122";
        sharpTurningCnt = "122";
        vehicleOverSpeedCnt = "122";
        sharpDecelerationCnt = "122";
        sharpAccelerationCnt = "122";

        lastIdleAirTimesCnt = "11";
        lastFatigueDrivingCnt = "11";
        lastLargeAcceleratorCnt = "11";
        lastIdleLongCnt = "11";
        lastSharpTurningCnt = "11";
        lastVehicleOverSpeedCnt = "11";
        lastSharpDecelerationCnt = "11";
        lastSharpAccelerationCnt = "11";
    }

    /**
     * Stores the value as given; setting null makes getCntCompare report "0" again.
     */
    public void setCntCompare(String cntCompare) {
        this.cntCompare = cntCompare;
    }

    public void setFatigueDrivingCnt(String fatigueDrivingCnt) {
        this.fatigueDrivingCnt = fatigueDrivingCnt;
    }

    public void setIdleAirTimesCnt(String idleAirTimesCnt) {
        this.idleAirTimesCnt = idleAirTimesCnt;
    }

    public void setIdleLongCnt(String idleLongCnt) {
        this.idleLongCnt = idleLongCnt;
    }

    public void setLargeAcceleratorCnt(String largeAcceleratorCnt) {
        this.largeAcceleratorCnt = largeAcceleratorCnt;
    }

    public void setLastFatigueDrivingCnt(String lastFatigueDrivingCnt) {
        this.lastFatigueDrivingCnt = lastFatigueDrivingCnt;
    }

    public void setLastIdleAirTimesCnt(String lastIdleAirTimesCnt) {
        this.lastIdleAirTimesCnt = lastIdleAirTimesCnt;
    }

    public void setLastIdleLongCnt(String lastIdleLongCnt) {
        this.lastIdleLongCnt = lastIdleLongCnt;
    }

    public void setLastLargeAcceleratorCnt(String lastLargeAcceleratorCnt) {
        this.lastLargeAcceleratorCnt = lastLargeAcceleratorCnt;
    }

    public void setLastSharpAccelerationCnt(String lastSharpAccelerationCnt) {
        this.lastSharpAccelerationCnt = lastSharpAccelerationCnt;
    }

    public void setLastSharpDecelerationCnt(String lastSharpDecelerationCnt) {
        this.lastSharpDecelerationCnt = lastSharpDecelerationCnt;
    }

    public void setLastSharpTurningCnt(String lastSharpTurningCnt) {
        this.lastSharpTurningCnt = lastSharpTurningCnt;
    }

    public void setLastVehicleOverSpeedCnt(String lastVehicleOverSpeedCnt) {
        this.lastVehicleOverSpeedCnt = lastVehicleOverSpeedCnt;
    }

    public void setSharpAccelerationCnt(String sharpAccelerationCnt) {
        this.sharpAccelerationCnt = sharpAccelerationCnt;
    }

    public void setSharpDecelerationCnt(String sharpDecelerationCnt) {
        this.sharpDecelerationCnt = sharpDecelerationCnt;
    }

    public void setSharpTurningCnt(String sharpTurningCnt) {
        this.sharpTurningCnt = sharpTurningCnt;
    }

    /**
     * A null stored here is returned unchanged by getTotalCnt, with no "0" substitution.
     */
    public void setTotalCnt(String totalCnt) {
        this.totalCnt = totalCnt;
    }

    public void setVehicleOverSpeedCnt(String vehicleOverSpeedCnt) {
        this.vehicleOverSpeedCnt = vehicleOverSpeedCnt;
    }
}
