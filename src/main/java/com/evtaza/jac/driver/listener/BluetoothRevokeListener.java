/*
 * Reports a revoke outcome: a list of DLICCEKey on success, otherwise a message.
 */
package com.evtaza.jac.driver.listener;

import com.seldetia.decorelink.sdk.bean.keys.DLICCEKey;

import java.util.List;

public interface BluetoothRevokeListener {
    void revokeSuccess(List<DLICCEKey> keys);
    void revokeFailed(String msg);
}
