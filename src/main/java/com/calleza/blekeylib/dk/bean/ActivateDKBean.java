/*
 * Holds one nullable list of UserDkList entries. The setter keeps the caller's list reference and
 * the getter returns that same list, so neither copies nor checks it.
 */
package com.calleza.blekeylib.dk.bean;

import com.calleza.blekeylib.dk.bean.entity.UserDkList;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：数据实体类
 **/
public final class ActivateDKBean {
    @Nullable
    private List<UserDkList> userDkList;

    @Nullable
    public final List<UserDkList> getUserDkList() {
        return userDkList;
    }

    public final void setUserDkList(@Nullable List<UserDkList> userDkList) {
        this.userDkList = userDkList;
    }
}
