/*
 * Holds the same three nullable strings as DigitalKeyBean, with identical getters and setters.
 * Each field starts null and is set independently, with no required call order.
 */
package com.calleza.blekeylib.dk.bean.entity;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：数据实体类
 **/
public final class UserDkList {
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
     * Stores the value as given, with no trimming or null check, so an empty string and null stay
     * distinct.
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
