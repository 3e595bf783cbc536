/*
 * Connection priorities whose value matches the BluetoothGatt CONNECTION_PRIORITY codes: BALANCED
 * 0, HIGH 1, LOW_POWER 2.
 */
package com.seldetia.decorelink.ble.blessed.enums;

import kotlin.jvm.JvmField;

public enum ConnectionPriority {
    BALANCED(0),
    HIGH(1),
    LOW_POWER(2);
    @JvmField
    public final int value;

    ConnectionPriority(int value) {
        this.value = value;
    }
}
