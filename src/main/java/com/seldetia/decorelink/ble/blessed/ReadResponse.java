/*
 * Pairs a GattStatus with the bytes read, which may be null; the array is stored as passed, not
 * copied, so its contents stay mutable.
 */
package com.seldetia.decorelink.ble.blessed;

import com.seldetia.decorelink.ble.blessed.enums.GattStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReadResponse {
    public final @NotNull GattStatus status;
    public final @Nullable byte[] value;

    public ReadResponse(@NotNull final GattStatus status, @Nullable final byte[] value) {
        this.status = status;
        this.value = value;
    }
}
