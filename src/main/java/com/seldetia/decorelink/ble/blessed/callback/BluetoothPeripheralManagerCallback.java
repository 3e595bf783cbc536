/*
 * Empty default handlers for the peripheral manager's advertising start, failure and stop; a
 * subclass overrides what it needs, and a failure arrives already mapped to an AdvertiseError.
 */
package com.seldetia.decorelink.ble.blessed.callback;

import android.bluetooth.le.AdvertiseSettings;

import com.seldetia.decorelink.ble.blessed.enums.AdvertiseError;

/**
 * Advertising events of the peripheral manager.
 */
public abstract class BluetoothPeripheralManagerCallback {
    public void onAdvertisingStarted(AdvertiseSettings settingsInEffect) {
    }

    public void onAdvertiseFailure(AdvertiseError advertiseError) {
    }

    public void onAdvertisingStopped() {
    }
}
