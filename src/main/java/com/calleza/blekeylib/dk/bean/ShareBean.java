/*
 * Holds one nullable list of DkIdEntity entries. It is stored and returned as the same reference,
 * with no copy or null check.
 */
package com.calleza.blekeylib.dk.bean;

import com.calleza.blekeylib.dk.bean.entity.DkIdEntity;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：数据实体类
 **/
public final class ShareBean {
    @Nullable
    private List<DkIdEntity> dkIds;

    @Nullable
    public final List<DkIdEntity> getDkIds() {
        return dkIds;
    }

    public final void setDkIds(@Nullable List<DkIdEntity> dkIds) {
        this.dkIds = dkIds;
    }
}
