/*
 * Holds five nullable strings set independently through plain setters, and renders them in a
 * compact brace-delimited form through toString.
 */
package com.calleza.blekeylib.dk.bean.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用途：数据实体类
 **/
public final class MessageList {
    @Nullable
    private String commandType;
    @Nullable
    private String sdkMessage;
    @Nullable
    private String transitionId;
    @Nullable
    private String userId;
    @Nullable
    private String vin;

    @Nullable
    public final String getCommandType() {
        return commandType;
    }

    @Nullable
    public final String getSdkMessage() {
        return sdkMessage;
    }

    @Nullable
    public final String getTransitionId() {
        return transitionId;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    @Nullable
    public final String getVin() {
        return vin;
    }

    public final void setCommandType(@Nullable String commandType) {
        this.commandType = commandType;
    }

    public final void setSdkMessage(@Nullable String sdkMessage) {
        this.sdkMessage = sdkMessage;
    }

    public final void setTransitionId(@Nullable String transitionId) {
        this.transitionId = transitionId;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setVin(@Nullable String vin) {
        this.vin = vin;
    }

    @Override
    @NotNull
    public String toString() {
        // Builds the text with a StringBuilder in the order userId, vin, transitionId, sdkMessage,
        // commandType, wrapping each value in single quotes. Null fields print as null inside the
        // quotes, so a fresh instance yields {userId='null', vin='null', transitionId='null',
        // sdkMessage='null', commandType='null'}. Quotes inside values are not escaped, so the
        // output cannot reliably be split back into fields.
        StringBuilder sb = new StringBuilder("{userId='");
        sb.append(this.userId);
        sb.append("', vin='");
        sb.append(this.vin);
        sb.append("', transitionId='");
        sb.append(this.transitionId);
        sb.append("', sdkMessage='");
        sb.append(this.sdkMessage);
        sb.append("', commandType='");
        sb.append(this.commandType);
        // Closes with a quote and a brace, matching the quote opened before commandType.
        sb.append("'}");
        return sb.toString();
    }
}
