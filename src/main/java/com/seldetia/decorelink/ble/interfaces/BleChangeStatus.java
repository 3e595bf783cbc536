/*
 * Receives a UUID and its byte value; either argument may be null.
 */
package com.seldetia.decorelink.ble.interfaces;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public interface BleChangeStatus {
    void notifyData(@Nullable UUID uuid, @Nullable byte[] value);
}
