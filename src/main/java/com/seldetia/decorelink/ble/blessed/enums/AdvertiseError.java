/*
 * Names the integer failure codes of starting an advertisement and turns a raw code back into a
 * constant.
 */
package com.seldetia.decorelink.ble.blessed.enums;

import kotlin.jvm.JvmField;

/**
 * Reasons AdvertiseCallback.onStartFailure reports.
 */
public enum AdvertiseError {
    DATA_TOO_LARGE(1),
    TOO_MANY_ADVERTISERS(2),
    ALREADY_STARTED(3),
    INTERNAL_ERROR(4),
    FEATURE_UNSUPPORTED(5),
    UNKNOWN_ERROR(-1);

    @JvmField
    public final int value;

    AdvertiseError(int value) {
        this.value = value;
    }

    /**
     * Linear scan by value: fromValue(3) gives ALREADY_STARTED, while 0, 6 or any other unlisted
     * code gives UNKNOWN_ERROR.
     */
    public static AdvertiseError fromValue(int value) {
        for (AdvertiseError e : values()) {
            if (e.value == value) return e;
        }
        return UNKNOWN_ERROR;
    }
}
