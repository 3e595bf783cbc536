/*
 * Holds one record of a command exchange as plain fields: identifiers, the command message, its
 * send and response time strings, a connection status and a result. Every field is nullable and
 * starts as null, and each setter stores its value unchecked. toString prints every field in one
 * line.
 */
package com.calleza.blekeylib.dk.bean.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用途：数据实体类
 **/
public final class ControlVehicleLog {
    /**
     * A boxed Integer rather than an int, so null means no status was set. Unboxing it into an int
     * without a null check throws a NullPointerException.
     */
    @Nullable
    private Integer bleConnectStatus;
    @Nullable
    private String commendControlMes;
    /**
     * Both time fields are plain strings. No format is parsed or checked here, so any comparison
     * or arithmetic must parse them first.
     */
    @Nullable
    private String commendResTime;
    @Nullable
    private String commendSendTime;
    @Nullable
    private String controlResult;
    @Nullable
    private String dkId;
    @Nullable
    private String phoneNumber;
    @Nullable
    private String userId;

    @Nullable
    public final Integer getBleConnectStatus() {
        return bleConnectStatus;
    }

    @Nullable
    public final String getCommendControlMes() {
        return commendControlMes;
    }

    @Nullable
    public final String getCommendResTime() {
        return commendResTime;
    }

    @Nullable
    public final String getCommendSendTime() {
        return commendSendTime;
    }

    @Nullable
    public final String getControlResult() {
        return controlResult;
    }

    @Nullable
    public final String getDkId() {
        return dkId;
    }

    @Nullable
    public final String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    /**
     * Accepts null, which clears the status back to its unset state.
     */
    public final void setBleConnectStatus(@Nullable Integer bleConnectStatus) {
        this.bleConnectStatus = bleConnectStatus;
    }

    public final void setCommendControlMes(@Nullable String commendControlMes) {
        this.commendControlMes = commendControlMes;
    }

    public final void setCommendResTime(@Nullable String commendResTime) {
        this.commendResTime = commendResTime;
    }

    public final void setCommendSendTime(@Nullable String commendSendTime) {
        this.commendSendTime = commendSendTime;
    }

    public final void setControlResult(@Nullable String controlResult) {
        this.controlResult = controlResult;
    }

    public final void setDkId(@Nullable String dkId) {
        this.dkId = dkId;
    }

    public final void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints fields in a fixed order unlike their declaration order, starting with dkId and
        // ending with userId and phoneNumber. Null fields appear as the text null, so a fresh
        // instance gives "ControlVehicleLog(dkId=null, commendControlMes=null, ...)".
        return "ControlVehicleLog(dkId=" + this.dkId + ", commendControlMes=" + this.commendControlMes + ", commendSendTime=" + this.commendSendTime + ", bleConnectStatus=" + this.bleConnectStatus + ", controlResult=" + this.controlResult + ", commendResTime=" + this.commendResTime + ", userId=" + this.userId + ", phoneNumber=" + this.phoneNumber + ')';
    }
}
