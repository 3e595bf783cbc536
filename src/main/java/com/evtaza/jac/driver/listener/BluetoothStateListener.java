/*
 * Reports whether opening Bluetooth worked, with a message on failure.
 */
package com.evtaza.jac.driver.listener;

public interface BluetoothStateListener {
    void openBluetoothCallBack();
    void openFailedCallBack(String msg);
}
