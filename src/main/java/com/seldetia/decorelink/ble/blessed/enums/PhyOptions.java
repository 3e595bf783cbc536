/*
 * PHY coding preferences; value equals the BluetoothDevice PHY_OPTION codes 0, 1 and 2.
 */
package com.seldetia.decorelink.ble.blessed.enums;

import kotlin.jvm.JvmField;

public enum PhyOptions {
    NO_PREFERRED(0),
    S2(1),
    S8(2);

    @JvmField
    public final int value;

    PhyOptions(int value) {
        this.value = value;
    }
}
