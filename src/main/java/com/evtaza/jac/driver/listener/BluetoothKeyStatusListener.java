/*
 * Delivers a String-to-Integer map of keys on success, or a failure message.
 */
package com.evtaza.jac.driver.listener;

import java.util.Map;

public interface BluetoothKeyStatusListener {
    void onSuccess(Map<String, Integer> keys);

    void onFailed(String msg);
}
