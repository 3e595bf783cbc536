/*
 * Receives key lifecycle events; each event except the clear one carries a vin and key ID, and
 * pairing also carries a match flag and a pair key ID.
 */
package com.evtaza.jac.driver.listener;

public interface BluetoothKeyContext {
    void onKeyMatched(String currentVin, String keyId, int type);

    void onKeyCleared();

    void onKeyRevoked(String targetVin, String keyId);

    void onKeyActivated(String targetVin, String keyId);

    void onKeySwitched(String targetVin, String keyId);

    void onKeyPaired(String currentVin, String keyId, boolean matched, String pairKeyId);
}
