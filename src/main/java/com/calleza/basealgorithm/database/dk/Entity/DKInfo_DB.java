/*
 * Room entity that stores one row per dkId byte array, holding the user id, vin, a key string
 * (userMKey), a status and calibration data. Room creates rows through the empty constructor and
 * fills them through the setters. The getters read the same fields back. toString prints every
 * column for logs.
 */
package com.calleza.basealgorithm.database.dk.Entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * The primary key is the byte array dkId, so two rows with the same bytes in dkId count as the
 * same key.
 */
@Entity(primaryKeys = "dkId")
public class DKInfo_DB {
    @ColumnInfo(name = "userId")
    private String userId;
    @ColumnInfo(name = "vin")
    private String vin;
    /**
     * The primary key column is declared non-null, so dkId must be set before the row is written.
     */
    @NotNull
    @ColumnInfo(name = "dkId")
    private byte[] dkId;
    @ColumnInfo(name = "dkinfo")
    private String dkinfo;
    @ColumnInfo(name = "userMKey")
    private String userMKey;
    @ColumnInfo(name = "status")
    private int status;
    @ColumnInfo(name = "bleCalibration")
    private String bleCalibration;
    @ColumnInfo(name = "calibrationTag")
    private int calibrationTag;
    @ColumnInfo(name = "customCalibration")
    private String customCalibration;

    /**
     * Room needs this no-argument constructor; it then sets each column through the matching
     * setter.
     */
    public DKInfo_DB() {

    }


    @Override
    public String toString() {
        // Arrays.toString prints dkId as its byte values, for example [1, -2, 3], and not as the
        // array reference. calibrationTag is printed in quotes even though it is an int.
        return "DKInfo_DB{" +
                "userId='" + userId + '\'' +
                ", vin='" + vin + '\'' +
                ", dkId=" + Arrays.toString(dkId) +
                ", dkinfo='" + dkinfo + '\'' +
                ", userMKey='" + userMKey + '\'' +
                ", status=" + status +
                ", bleCalibration='" + bleCalibration + '\'' +
                ", calibrationTag='" + calibrationTag + '\'' +
                ", customCalibration='" + customCalibration + '\'' +
                '}';
    }

    public String getBleCalibration() {
        return bleCalibration;
    }

    public int getCalibrationTag() {
        return calibrationTag;
    }

    public String getCustomCalibration() {
        return customCalibration;
    }

    /**
     * Returns the stored array itself, so a caller that changes its bytes changes this object's
     * key in memory.
     */
    public byte[] getDkId() {
        return dkId;
    }

    public String getDkinfo() {
        return dkinfo;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMKey() {
        return userMKey;
    }

    public String getVin() {
        return vin;
    }

    public void setBleCalibration(String bleCalibration) {
        this.bleCalibration = bleCalibration;
    }

    public void setCalibrationTag(int calibrationTag) {
        this.calibrationTag = calibrationTag;
    }

    public void setCustomCalibration(String customCalibration) {
        this.customCalibration = customCalibration;
    }

    /**
     * Stores the reference as given, so later changes to the caller's array also show up here.
     */
    public void setDkId(byte[] dkId) {
        this.dkId = dkId;
    }

    public void setDkinfo(String dkinfo) {
        this.dkinfo = dkinfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMKey(String userMKey) {
        this.userMKey = userMKey;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
