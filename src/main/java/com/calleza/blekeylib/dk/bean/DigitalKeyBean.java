/*
 * Carries three nullable strings, each starting as null and changed only through its own setter.
 * The fields are independent, so setting one never touches the others, and no call order is
 * required.
 */
package com.calleza.blekeylib.dk.bean;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：数据实体类
 **/
public final class DigitalKeyBean {
    @Nullable
    private String bleCalibration;
    @Nullable
    private String dk;
    @Nullable
    private String userMasterKey;

    @Nullable
    public final String getBleCalibration() {
        return bleCalibration;
    }

    @Nullable
    public final String getDk() {
        return dk;
    }

    @Nullable
    public final String getUserMasterKey() {
        return userMasterKey;
    }

    /**
     * Stores the value as given, with no trimming, parsing or null check, so an empty string and
     * null remain distinct.
     */
    public final void setBleCalibration(@Nullable String bleCalibration) {
        this.bleCalibration = bleCalibration;
    }

    public final void setDk(@Nullable String dk) {
        this.dk = dk;
    }

    public final void setUserMasterKey(@Nullable String userMasterKey) {
        this.userMasterKey = userMasterKey;
    }
}
