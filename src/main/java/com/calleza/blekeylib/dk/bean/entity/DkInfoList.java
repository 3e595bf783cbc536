/*
 * Holds one entry's fields: string identifiers and time strings, int counters and flags, and a
 * nullable list of Permission objects. Ints default to 0, and strings and the list to null, until
 * set. Setters store values unchecked, and the list reference is kept rather than copied. The
 * download flag breaks the usual accessor naming: it is read through isDownLoaded() and written
 * through setDownLoaded(int).
 */
package com.calleza.blekeylib.dk.bean.entity;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：数字钥匙实体类
 **/
public final class DkInfoList {
    /**
     * The int fields have no range enforced here. An unset value reads as 0, the same as an
     * explicit 0.
     */
    private int changeStatus;
    @Nullable
    private String dkId;
    @Nullable
    private String endTime;
    private int id;
    /**
     * An int, not a boolean, despite the is- prefix. Any int can be stored, and nothing here
     * limits it to 0 or 1.
     */
    private int isDownLoaded;
    private int keyType;
    @Nullable
    private String mobileId;
    /**
     * Null and an empty list are distinct states, so code iterating it must check for null first.
     */
    @Nullable
    private List<Permission> permissionList;
    @Nullable
    private String phoneNumber;
    @Nullable
    private String requestTime;
    /**
     * Start and end times are plain strings. Nothing here parses them or checks that start
     * precedes end.
     */
    @Nullable
    private String startTime;
    private int status;
    private int times;
    @Nullable
    private String userId;
    private int version;
    @Nullable
    private String vin;

    public final int getChangeStatus() {
        return changeStatus;
    }

    @Nullable
    public final String getDkId() {
        return dkId;
    }

    @Nullable
    public final String getEndTime() {
        return endTime;
    }

    public final int getId() {
        return id;
    }

    public final int getKeyType() {
        return keyType;
    }

    @Nullable
    public final String getMobileId() {
        return mobileId;
    }

    @Nullable
    public final List<Permission> getPermissionList() {
        return permissionList;
    }

    @Nullable
    public final String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public final String getRequestTime() {
        return requestTime;
    }

    @Nullable
    public final String getStartTime() {
        return startTime;
    }

    public final int getStatus() {
        return status;
    }

    public final int getTimes() {
        return times;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    public final int getVersion() {
        return version;
    }

    @Nullable
    public final String getVin() {
        return vin;
    }

    /**
     * Named like a boolean check but returns the stored int unchanged. Its setter is
     * setDownLoaded, not setIsDownLoaded.
     */
    public final int isDownLoaded() {
        return isDownLoaded;
    }

    public final void setChangeStatus(int changeStatus) {
        this.changeStatus = changeStatus;
    }

    public final void setDkId(@Nullable String dkId) {
        this.dkId = dkId;
    }

    public final void setDownLoaded(int isDownLoaded) {
        this.isDownLoaded = isDownLoaded;
    }

    public final void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public final void setMobileId(@Nullable String mobileId) {
        this.mobileId = mobileId;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show through
     * getPermissionList.
     */
    public final void setPermissionList(@Nullable List<Permission> permissionList) {
        this.permissionList = permissionList;
    }

    public final void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setRequestTime(@Nullable String requestTime) {
        this.requestTime = requestTime;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTimes(int times) {
        this.times = times;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setVin(@Nullable String vin) {
        this.vin = vin;
    }
}
