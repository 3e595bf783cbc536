/*
 * Notification with no arguments, fired when convenient mode connects.
 */
package com.evtaza.jac.driver.listener;

public interface ConvenientModeConnectListener {
    void onConvenientModeConnected();
}
