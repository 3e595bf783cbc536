/*
 * Holds six nullable strings about one entry, each with a plain getter and setter pair. Nothing
 * here links the fields, so any subset may be null.
 */
package com.calleza.blekeylib.dk.bean.entity;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：mobileInfoList数据实体类
 **/
public final class MobileInfo {
    /**
     * Kept as a string. No date format is parsed or enforced here.
     */
    @Nullable
    private String bindTime;
    @Nullable
    private String mobileBrand;
    @Nullable
    private String mobileId;
    @Nullable
    private String mobileModel;
    @Nullable
    private String mobileName;
    /**
     * Stored as text, so any numeric version comparison must parse it first.
     */
    @Nullable
    private String osVersion;

    @Nullable
    public final String getBindTime() {
        return bindTime;
    }

    @Nullable
    public final String getMobileBrand() {
        return mobileBrand;
    }

    @Nullable
    public final String getMobileId() {
        return mobileId;
    }

    @Nullable
    public final String getMobileModel() {
        return mobileModel;
    }

    @Nullable
    public final String getMobileName() {
        return mobileName;
    }

    @Nullable
    public final String getOsVersion() {
        return osVersion;
    }

    /**
     * Setters store values as given, including null or empty strings, with no trimming.
     */
    public final void setBindTime(@Nullable String bindTime) {
        this.bindTime = bindTime;
    }

    public final void setMobileBrand(@Nullable String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public final void setMobileId(@Nullable String mobileId) {
        this.mobileId = mobileId;
    }

    public final void setMobileModel(@Nullable String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public final void setMobileName(@Nullable String mobileName) {
        this.mobileName = mobileName;
    }

    public final void setOsVersion(@Nullable String osVersion) {
        this.osVersion = osVersion;
    }
}
