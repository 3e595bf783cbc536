/*
 * Holds one nullable list of MessageList entries. The setter stores the caller's list reference
 * and the getter returns that same list, uncopied.
 */
package com.calleza.blekeylib.dk.bean;

import com.calleza.blekeylib.dk.bean.entity.MessageList;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 用途：数据实体类
 **/
public final class PushBean {
    @Nullable
    private List<MessageList> messageList;

    @Nullable
    public final List<MessageList> getMessageList() {
        return messageList;
    }

    public final void setMessageList(@Nullable List<MessageList> messageList) {
        this.messageList = messageList;
    }
}
