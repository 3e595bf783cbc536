/*
 * Adapts a one-argument Kotlin callback to BluetoothSDKManager: each DLResult given to invoke is
 * passed to the manager's onVersionNegotiated, and invoke then returns null.
 */
package com.evtaza.jac.driver.manager;

import com.seldetia.decorelink.sdk.callback.DLResult;

import kotlin.jvm.functions.Function1;

/**
 * 将 DLResult 回调转发给 BluetoothSDKManager
 */
public final class DLResultHandler implements Function1<DLResult, Object> {
    public final BluetoothSDKManager manager;

    public DLResultHandler(BluetoothSDKManager bluetoothSDKManager) {
        this.manager = bluetoothSDKManager;
    }

    @Override
    public final Object invoke(DLResult dLResult) {
        this.manager.onVersionNegotiated(dLResult);
        return null;
    }
}
