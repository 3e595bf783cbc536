/*
 * Reports activation success, or failure with a message.
 */
package com.evtaza.jac.driver.listener;

public interface BluetoothActivationListener {
    void successCallback();
    void failedCallback(String msg);
}
