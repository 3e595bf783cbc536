/*
 * Listener base class for one peripheral's GATT, MTU, connection-parameter and bonding events.
 * Every method has an empty body, so a subclass overrides only the events it handles and the rest
 * are ignored. Operation results arrive as GattStatus constants, while onConnectBreak gets only a
 * raw int status and no peripheral.
 */
package com.seldetia.decorelink.ble.blessed.callback;

import android.bluetooth.BluetoothGattCharacteristic;

import com.seldetia.decorelink.ble.blessed.BluetoothPeripheral;
import com.seldetia.decorelink.ble.blessed.enums.GattStatus;

/**
 * Events of one peripheral, on the central manager's handler. onConnectBreak reports a connection
 * attempt that broke off before the services were found (with its GATT status).
 */
public abstract class BluetoothPeripheralCallback {
    public void onServicesDiscovered(BluetoothPeripheral peripheral) {
    }

    public void onNotificationStateUpdate(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    public void onCharacteristicUpdate(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    public void onCharacteristicWrite(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    public void onMtuChanged(BluetoothPeripheral peripheral, int mtu, GattStatus status) {
    }

    public void onConnectionUpdated(BluetoothPeripheral peripheral, int interval, int latency, int timeout, GattStatus status) {
    }

    public void onBondingStarted(BluetoothPeripheral peripheral) {
    }

    public void onBondingSucceeded(BluetoothPeripheral peripheral) {
    }

    public void onBondingFailed(BluetoothPeripheral peripheral) {
    }

    public void onBondLost(BluetoothPeripheral peripheral) {
    }

    /**
     * The status is not mapped here; GattStatus.fromValue turns it into a constant and gives
     * UNKNOWN_STATUS_CODE for codes it does not list.
     */
    public void onConnectBreak(int status) {
    }
}
