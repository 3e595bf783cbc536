/*
 * Names the HCI status codes of connection changes and maps a raw code back to a constant.
 */
package com.seldetia.decorelink.ble.blessed.enums;

import kotlin.jvm.JvmField;

/**
 * HCI status of a connection change (the status android.bluetooth reports with a connection state).
 */
public enum HciStatus {
    SUCCESS(0x00),
    AUTHENTICATION_FAILURE(0x05),
    CONNECTION_TIMEOUT(0x08),
    REMOTE_USER_TERMINATED_CONNECTION(0x13),
    CONNECTION_TERMINATED_BY_LOCAL_HOST(0x16),
    CONNECTION_FAILED_ESTABLISHMENT(0x3E),
    ADVERTISING_TIMEOUT(0x3C),
    ERROR(0x85),
    FAILURE_REGISTERING_CLIENT(0x101),
    UNKNOWN_STATUS_CODE(0xFFFF);

    @JvmField
    public final int value;

    HciStatus(int value) {
        this.value = value;
    }

    /**
     * Linear scan by value: fromValue(0x13) gives REMOTE_USER_TERMINATED_CONNECTION, 0x3C is found
     * although it is declared after 0x3E, and an unlisted code such as 0x22 gives
     * UNKNOWN_STATUS_CODE.
     */
    public static HciStatus fromValue(int value) {
        for (HciStatus s : values()) {
            if (s.value == value) return s;
        }
        return UNKNOWN_STATUS_CODE;
    }
}
