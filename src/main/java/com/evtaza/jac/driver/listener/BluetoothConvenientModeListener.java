/*
 * Reports the outcome of convenient-mode setup, with a message on failure.
 */
package com.evtaza.jac.driver.listener;

public interface BluetoothConvenientModeListener {
    void openSuccess();

    void openFailed(String msg);
}
