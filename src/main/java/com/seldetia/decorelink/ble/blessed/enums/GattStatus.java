/*
 * Names GATT result codes so callbacks can pass a constant instead of a bare int.
 */
package com.seldetia.decorelink.ble.blessed.enums;

import kotlin.jvm.JvmField;

/**
 * GATT operation status as reported by android.bluetooth (0 = success).
 */
public enum GattStatus {
    SUCCESS(0x00),
    READ_NOT_PERMITTED(0x02),
    WRITE_NOT_PERMITTED(0x03),
    REQUEST_NOT_SUPPORTED(0x06),
    INSUFFICIENT_AUTHENTICATION(0x05),
    INVALID_ATTRIBUTE_VALUE_LENGTH(0x0D),
    CONNECTION_CONGESTED(0x8F),
    ERROR(0x85),
    FAILURE(0x101),
    UNKNOWN_STATUS_CODE(0xFFFF);

    @JvmField
    public final int value;

    GattStatus(int value) {
        this.value = value;
    }

    /**
     * Matching is by value, not declaration order, so fromValue(0x05) finds
     * INSUFFICIENT_AUTHENTICATION although it is declared after 0x06; an unlisted code such as
     * 0x08 gives UNKNOWN_STATUS_CODE.
     */
    public static GattStatus fromValue(int value) {
        for (GattStatus s : values()) {
            if (s.value == value) return s;
        }
        return UNKNOWN_STATUS_CODE;
    }
}
