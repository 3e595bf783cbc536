/*
 * Holds two nullable strings and three int state values, with a toString in a compact brace form.
 * Ints default to 0 and strings to null until their setters run.
 */
package com.calleza.blekeylib.dk.bean.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用途：数据实体类
 **/
public final class SharedDkStates {
    /**
     * Int state fields default to 0 until set, so an unset value reads the same as an explicit 0.
     */
    private int changeStatus;
    @Nullable
    private String dkId;
    /**
     * An int despite the is- prefix. It is read through isDownLoaded() and written through
     * setDownLoaded(int).
     */
    private int isDownLoaded;
    private int status;
    @Nullable
    private String vin;

    public final int getChangeStatus() {
        return changeStatus;
    }

    @Nullable
    public final String getDkId() {
        return dkId;
    }

    public final int getStatus() {
        return status;
    }

    @Nullable
    public final String getVin() {
        return vin;
    }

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

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setVin(@Nullable String vin) {
        this.vin = vin;
    }

    @Override
    @NotNull
    public String toString() {
        // Quotes only the two strings; the ints print bare. A fresh instance therefore gives
        // {dkId='null', vin='null', isDownLoaded=0, status=0, changeStatus=0}.
        StringBuilder sb = new StringBuilder("{dkId='");
        sb.append(this.dkId);
        sb.append("', vin='");
        sb.append(this.vin);
        sb.append("', isDownLoaded=");
        sb.append(this.isDownLoaded);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", changeStatus=");
        sb.append(this.changeStatus);
        // Appends a char rather than a string, which gives the same closing brace.
        sb.append('}');
        return sb.toString();
    }
}
