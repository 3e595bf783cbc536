package com.evtaza.jac.driver.state;

import com.evtaza.jac.driver.listener.BluetoothKeyContext;

/**
 * Forwards each call to the context given to setContext. Calling any relay method before
 * setContext throws NullPointerException.
 */
public class BluetoothKeyState {
    public BluetoothKeyContext mContext;

    public void setContext(BluetoothKeyContext context) {
        mContext = context;
    }

    public void relayPair(String mac, String vin) {
        mContext.onKeyActivated(mac, vin);
    }

    public void relayWithFlag(String mac, String vin, boolean flag, String bluetooth) {
        mContext.onKeyPaired(mac, vin, flag, bluetooth);
    }

    public void relayWithCode(String mac, String vin, int carType) {
        mContext.onKeyMatched(mac, vin, carType);
    }

    public void relayNoArgs() {
        mContext.onKeyCleared();
    }

    public void relayPairAlt(String mac, String vin) {
        mContext.onKeyRevoked(mac, vin);
    }

    public void relayPairSecond(String mac, String vin) {
        mContext.onKeySwitched(mac, vin);
    }
}
