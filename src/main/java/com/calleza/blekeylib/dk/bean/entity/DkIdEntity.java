/*
 * Pairs a nullable dkId with a nullable recipient string. Both start null and are set separately,
 * with no check that either is present or non-empty.
 */
package com.calleza.blekeylib.dk.bean.entity;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：DkId实体类
 **/
public final class DkIdEntity {
    @Nullable
    private String dkId;
    @Nullable
    private String recipient;

    @Nullable
    public final String getDkId() {
        return dkId;
    }

    @Nullable
    public final String getRecipient() {
        return recipient;
    }

    public final void setDkId(@Nullable String dkId) {
        this.dkId = dkId;
    }

    public final void setRecipient(@Nullable String recipient) {
        this.recipient = recipient;
    }
}
