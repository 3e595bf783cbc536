/*
 * No-op handlers for the central manager's scan, connection and adapter events, so a subclass
 * overrides only what it needs; all arrive on the manager's handler.
 */
package com.seldetia.decorelink.ble.blessed.callback;

import android.bluetooth.le.ScanResult;

import com.seldetia.decorelink.ble.blessed.BluetoothPeripheral;
import com.seldetia.decorelink.ble.blessed.enums.HciStatus;

/**
 * Events of the central manager, on the manager's handler.
 */
public abstract class BluetoothCentralManagerCallback {
    public void onConnectedPeripheral(BluetoothPeripheral peripheral) {
    }

    public void onConnectionFailed(BluetoothPeripheral peripheral, HciStatus status) {
    }

    public void onDisconnectedPeripheral(BluetoothPeripheral peripheral, HciStatus status) {
    }

    public void onDiscoveredPeripheral(BluetoothPeripheral peripheral, ScanResult scanResult) {
    }

    public void onScanFailed(int scanFailure) {
    }

    /**
     * state is a BluetoothAdapter state constant, or ERROR when the broadcast carried none.
     */
    public void onBluetoothAdapterStateChanged(int state) {
    }
}
