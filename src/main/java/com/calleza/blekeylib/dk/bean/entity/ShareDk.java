/*
 * Holds three nullable strings: a dkId plus a phone number and a user id in the share fields. Each
 * starts null and is set independently, with no check that any is present.
 */
package com.calleza.blekeylib.dk.bean.entity;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：数据实体类
 **/
public final class ShareDk {
    @Nullable
    private String dkId;
    @Nullable
    private String sharePhoneNumber;
    @Nullable
    private String shareUserId;

    @Nullable
    public final String getDkId() {
        return dkId;
    }

    @Nullable
    public final String getSharePhoneNumber() {
        return sharePhoneNumber;
    }

    @Nullable
    public final String getShareUserId() {
        return shareUserId;
    }

    /**
     * No validation is done: any string, including an empty one, is stored as given.
     */
    public final void setDkId(@Nullable String dkId) {
        this.dkId = dkId;
    }

    public final void setSharePhoneNumber(@Nullable String sharePhoneNumber) {
        this.sharePhoneNumber = sharePhoneNumber;
    }

    public final void setShareUserId(@Nullable String shareUserId) {
        this.shareUserId = shareUserId;
    }
}
