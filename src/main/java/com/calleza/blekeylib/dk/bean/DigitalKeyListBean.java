/*
 * Holds one nullable list of DkInfoList entries. The setter keeps the caller's list reference and
 * the getter returns that same list unchanged and uncopied.
 */
package com.calleza.blekeylib.dk.bean;

import com.calleza.blekeylib.dk.bean.entity.DkInfoList;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：数据实体类
 **/
public final class DigitalKeyListBean {
    @Nullable
    private List<DkInfoList> dkInfoList;

    @Nullable
    public final List<DkInfoList> getDkInfoList() {
        return dkInfoList;
    }

    public final void setDkInfoList(@Nullable List<DkInfoList> dkInfoList) {
        this.dkInfoList = dkInfoList;
    }
}
