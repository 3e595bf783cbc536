/*
 * Lets the phone advertise as a BLE peripheral. Start and stop go straight to the system
 * advertiser. One shared AdvertiseCallback records whether advertising is on, so stopAdvertising
 * reports a stop only after a start succeeded.
 */
package com.seldetia.decorelink.ble.blessed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

import com.seldetia.decorelink.ble.blessed.callback.BluetoothPeripheralManagerCallback;
import com.seldetia.decorelink.ble.blessed.enums.AdvertiseError;

/**
 * The phone as a BLE peripheral: starts and stops advertising and reports it to its callback.
 */
@SuppressLint("MissingPermission")
public class BluetoothPeripheralManager {
    private final Context context;
    private final BluetoothManager bluetoothManager;
    private final BluetoothPeripheralManagerCallback callback;
    private boolean advertising;

    public BluetoothPeripheralManager(Context context, BluetoothManager bluetoothManager, BluetoothPeripheralManagerCallback callback) {
        this.context = context;
        this.bluetoothManager = bluetoothManager;
        this.callback = callback;
    }

    private BluetoothLeAdvertiser advertiser() {
        // Null when the manager has no adapter or the adapter gives no advertiser, as with
        // Bluetooth switched off.
        return bluetoothManager.getAdapter() == null ? null : bluetoothManager.getAdapter().getBluetoothLeAdvertiser();
    }

    public void startAdvertising(AdvertiseSettings settings, AdvertiseData advertiseData, AdvertiseData scanResponse) {
        BluetoothLeAdvertiser advertiser = advertiser();
        if (advertiser == null) {
            // Any missing advertiser is reported as FEATURE_UNSUPPORTED, whether the adapter is
            // absent or only switched off.
            callback.onAdvertiseFailure(AdvertiseError.FEATURE_UNSUPPORTED);
            return;
        }
        // Every start passes the same callback object, which is what stopAdvertising needs to stop
        // it.
        advertiser.startAdvertising(settings, advertiseData, scanResponse, advertiseCallback);
    }

    public void stopAdvertising() {
        BluetoothLeAdvertiser advertiser = advertiser();
        // The stop request is sent even with nothing running; onAdvertisingStopped is reported
        // only when the flag says advertising was on.
        if (advertiser != null) advertiser.stopAdvertising(advertiseCallback);
        if (advertising) {
            advertising = false;
            callback.onAdvertisingStopped();
        }
    }

    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            advertising = true;
            callback.onAdvertisingStarted(settingsInEffect);
        }

        @Override
        public void onStartFailure(int errorCode) {
            // An already-started error keeps the flag, since advertising with this callback is
            // still on; any other error clears it.
            if (errorCode != AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED) advertising = false;
            callback.onAdvertiseFailure(AdvertiseError.fromValue(errorCode));
        }
    };
}
