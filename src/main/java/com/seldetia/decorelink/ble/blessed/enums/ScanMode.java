/*
 * Scan modes keyed to ScanSettings codes; declaration order differs from value, so use value, not
 * ordinal().
 */
package com.seldetia.decorelink.ble.blessed.enums;

import kotlin.jvm.JvmField;

public enum ScanMode {
    OPPORTUNISTIC(-1),
    BALANCED(1),
    LOW_LATENCY(2),
    LOW_POWER(0);

    @JvmField
    public final int value;
    ScanMode(int value) {
        this.value = value;
    }
}
