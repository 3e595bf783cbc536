/*
 * Has a single callback that says whether a Bluetooth connection is now up.
 */
package com.evtaza.jac.driver.listener;

public interface BluetoothConnectionStateListener {
    void onConnectionStateChanged(boolean connected);
}
