/*
 * Told through a boolean whether Bluetooth is now enabled.
 */
package com.seldetia.decorelink.ble.interfaces;

public interface BluetoothStateChangeListener {
    void onBluetoothStateChange(boolean isEnabled);

}
