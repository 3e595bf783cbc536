/*
 * Write kinds pairing a characteristic write-type code with the property bit that allows it.
 */
package com.seldetia.decorelink.ble.blessed.enums;

import kotlin.jvm.JvmField;

public  enum WriteType {
    WITH_RESPONSE(2, 8),
    WITHOUT_RESPONSE(1, 4),
    SIGNED(4, 64);

    @JvmField public final int property;
    @JvmField public final int writeType;

    /**
     * Order is writeType, then property: WITH_RESPONSE(2, 8) gives writeType 2.
     */
    WriteType(int writeType, int property) {
        this.writeType = writeType;
        this.property = property;

    }
}
