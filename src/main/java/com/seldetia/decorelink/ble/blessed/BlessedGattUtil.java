/*
 * A final class with no fields or methods of its own.
 */
package com.seldetia.decorelink.ble.blessed;

public final class BlessedGattUtil {
}
