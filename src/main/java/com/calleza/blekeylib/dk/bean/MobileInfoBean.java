/*
 * Holds one nullable list of MobileInfo entries. The setter keeps the caller's list reference, so
 * changes made to that list later show through the getter.
 */
package com.calleza.blekeylib.dk.bean;

import com.calleza.blekeylib.dk.bean.entity.MobileInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：数据实体类
 **/
public final class MobileInfoBean {
    @Nullable
    private List<MobileInfo> mobileInfoList;

    @Nullable
    public final List<MobileInfo> getMobileInfoList() {
        return mobileInfoList;
    }

    public final void setMobileInfoList(@Nullable List<MobileInfo> mobileInfoList) {
        this.mobileInfoList = mobileInfoList;
    }
}
