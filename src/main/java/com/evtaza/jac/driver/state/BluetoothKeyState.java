/*
 * Forwards Bluetooth key events (activation, pairing, matching, clearing, revocation and
 * switching) to a BluetoothKeyContext, passing each argument through unchanged. setContext must
 * run before any relay call, because every relay method dereferences mContext without a null check
 * and would throw NullPointerException.
 */
package com.evtaza.jac.driver.state;

import com.evtaza.jac.driver.listener.BluetoothKeyContext;

public class BluetoothKeyState {
    public BluetoothKeyContext mContext;

    public void setContext(BluetoothKeyContext context) {
        mContext = context;
    }

    public void relayKeyActivated(String vin, String keyId) {
        mContext.onKeyActivated(vin, keyId);
    }

    public void relayKeyPaired(String vin, String keyId, boolean matched, String pairKeyId) {
        mContext.onKeyPaired(vin, keyId, matched, pairKeyId);
    }

    public void relayKeyMatched(String vin, String keyId, int type) {
        mContext.onKeyMatched(vin, keyId, type);
    }

    public void relayKeyCleared() {
        mContext.onKeyCleared();
    }

    public void relayKeyRevoked(String vin, String keyId) {
        mContext.onKeyRevoked(vin, keyId);
    }

    public void relayKeySwitched(String vin, String keyId) {
        mContext.onKeySwitched(vin, keyId);
    }
}
