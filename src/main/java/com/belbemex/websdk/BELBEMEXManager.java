/*
 * Drives one Bluetooth Low Energy peripheral at a time: it scans for advertisers, opens a GATT
 * connection, discovers services, turns on notifications by writing the CCCD, writes
 * characteristics, and reports each outcome to one BLECallback. The gatt field is the shared
 * state: connect replaces it, the disconnect event and close clear it, and the GATT operations do
 * nothing while it is null. Calls must go connect, wait for onConnected, discoverServices, wait
 * for onServicesDiscovered, then setNotify or writeCharacteristic. GATT results are posted to the
 * main thread through handler, while scan results and the immediate failures of connect and
 * setNotify arrive on the caller's or scanner's thread.
 */
package com.belbemex.websdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BELBEMEXManager {

    public static final String TAG = "BELBEMEXManager";
    /**
     * Standard Bluetooth Client Characteristic Configuration descriptor (0x2902); writing it tells
     * the peripheral to start or stop sending notifications or indications.
     */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Receiver for all results; in every method with an error string, null means success and a
     * non-null string carries the Android status code, e.g. status 5 on a write gives "write
     * failed: 5".
     */
    public interface BLECallback {
        void onScanStateChanged(boolean scanning);
        void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord, List<String> serviceUuids);
        void onConnected(String address);
        void onDisconnected(String address);
        void onConnectFailed(String address, String error);
        void onServicesDiscovered(String address, List<BluetoothGattService> services, String error);
        void onCharacteristicsDiscovered(String address, String serviceUuid, List<BluetoothGattCharacteristic> characteristics, String error);
        void onNotifySet(String address, String serviceUuid, String charUuid, String error);
        void onCharacteristicChanged(String address, String serviceUuid, String charUuid, byte[] value);
        void onWriteSuccess(String address, String serviceUuid, String charUuid);
        void onWriteError(String address, String serviceUuid, String charUuid, String error);
    }

    public Context context;
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothLeScanner scanner;
    /**
     * The one open connection; connect sets it before the link is up, so non-null does not mean
     * connected.
     */
    public BluetoothGatt gatt;
    /**
     * May be null; every delivery checks it first, so events arriving while no callback is set are
     * dropped.
     */
    public BLECallback callback;
    /**
     * Main-thread handler: GATT events are posted here so BLECallback methods run on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Keeps the application context so the manager does not hold an Activity; if the Bluetooth
     * service is missing, bluetoothAdapter stays null, isBluetoothEnabled returns false, startScan
     * reports not scanning and connect reports "adapter not available".
     */
    public BELBEMEXManager(Context context) {
        this.context = context.getApplicationContext();
        this.bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (this.bluetoothManager != null) {
            this.bluetoothAdapter = bluetoothManager.getAdapter();
        }
    }

    public void setCallback(BLECallback callback) {
        this.callback = callback;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    @SuppressLint("MissingPermission")
    public void startScan() {
        // With the adapter absent or off, the callback is told scanning is false and no scan
        // starts.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Log.d(TAG, "startScan: adapter not enabled");
            if (callback != null) {
                callback.onScanStateChanged(false);
            }
            return;
        }

        // The adapter can hand back no scanner; then the method returns without telling the
        // callback anything.
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            Log.d(TAG, "startScan: scanner is null");
            return;
        }

        Log.d(TAG, "startScan: scanning started");
        // No filters or settings are given, so every nearby advertiser is reported through
        // scanCallback until stopScan, and the same device can be reported many times.
        scanner.startScan(scanCallback);
    }

    @SuppressLint("MissingPermission")
    public void stopScan() {
        if (scanner != null) {
            // stopScan can throw once Bluetooth is off; the error is swallowed so close can still
            // go on to release the connection.
            try {
                scanner.stopScan(scanCallback);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void connect(String address) {
        if (bluetoothAdapter == null) {
            if (callback != null) callback.onConnectFailed(address, "adapter not available");
            return;
        }

        // getRemoteDevice throws IllegalArgumentException for a malformed address such as "12:34";
        // that exception is not caught here and reaches the caller.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device != null) {
            // Any earlier connection is disconnected and closed first so only one BluetoothGatt is
            // open; if its disconnect event still arrives, the identity check in
            // onConnectionStateChange keeps it from clearing the new one.
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
            // autoConnect false asks for a direct connection attempt; the outcome arrives later in
            // gattCallback.onConnectionStateChange, not from this call.
            gatt = device.connectGatt(context, false, gattCallback);
        } else {
            if (callback != null) callback.onConnectFailed(address, "device not found");
        }
    }

    @SuppressLint("MissingPermission")
    public void disconnect(String address) {
        // Only starts the disconnect; the matching STATE_DISCONNECTED event closes the handle,
        // clears gatt and reports onDisconnected.
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    @SuppressLint("MissingPermission")
    public void discoverServices() {
        if (gatt != null) {
            // Needs an established link; the service list reaches the callback through
            // gattCallback.onServicesDiscovered.
            gatt.discoverServices();
        }
    }

    @SuppressLint("MissingPermission")
    public void setNotify(String serviceUuid, String charUuid, boolean enable) {
        // Needs discovered services; a missing connection, service or characteristic returns
        // silently with no callback, and a malformed UUID string makes UUID.fromString throw
        // IllegalArgumentException.
        if (gatt == null) return;

        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        if (service == null) return;

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(charUuid));
        if (characteristic == null) return;

        // 启用本地接收，BLE.onCharacteristicChanged/new signature will fire
        gatt.setCharacteristicNotification(characteristic, enable);

        // 写 CCCD 让设备端开启 notification/indication
        BluetoothGattDescriptor cccd = characteristic.getDescriptor(CCCD_UUID);
        // The CCCD value follows the properties: props 0x10 (notify) or 0x30 (both) give the
        // notification value because notify is tested first, 0x20 (indicate only) gives the
        // indication value, and neither still falls back to notification.
        if (cccd != null) {
            byte[] value;
            if (!enable) {
                value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            } else {
                int props = characteristic.getProperties();
                if ((props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                } else if ((props & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                    value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                } else {
                    value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                }
            }
            Log.d(TAG, "setNotify: enable=" + enable + " props=" + characteristic.getProperties());
            cccd.setValue(value);
            // The peripheral's answer comes back through onDescriptorWrite, which reports
            // onNotifySet with the status.
            gatt.writeDescriptor(cccd);
        } else {
            Log.d(TAG, "setNotify: CCCD descriptor not found");
            // Without a CCCD only local delivery was switched on, so success is reported at once
            // on the calling thread.
            if (callback != null) {
                callback.onNotifySet(gatt.getDevice().getAddress(), serviceUuid, charUuid, null);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void writeCharacteristic(String serviceUuid, String charUuid, byte[] data) {
        // Same silent returns and UUID rules as setNotify.
        if (gatt == null) return;

        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        if (service == null) return;

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(charUuid));
        if (characteristic == null) return;

        characteristic.setValue(data);
        // The default write type is a write with response, so onCharacteristicWrite later reports
        // the peripheral's status as onWriteSuccess or onWriteError.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        gatt.writeCharacteristic(characteristic);
    }

    @SuppressLint("MissingPermission")
    public void close() {
        // Releases the handle without calling disconnect first; the manager stays usable because
        // connect opens a new handle and startScan fetches the scanner again.
        stopScan();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    /**
     * Runs for each advertisement seen and calls onDeviceFound directly rather than through
     * handler.
     */
    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (callback != null) {
                // scanRecord stays null when the result has no record, while serviceUuids is
                // always a list, empty when no service UUIDs were advertised.
                byte[] scanRecord = null;
                if (result.getScanRecord() != null) {
                    scanRecord = result.getScanRecord().getBytes();
                }
                List<String> serviceUuids = new ArrayList<String>();
                if (result.getScanRecord() != null && result.getScanRecord().getServiceUuids() != null) {
                    for (ParcelUuid uuid : result.getScanRecord().getServiceUuids()) {
                        serviceUuids.add(uuid.getUuid().toString());
                    }
                }
                callback.onDeviceFound(result.getDevice(), result.getRssi(), scanRecord, serviceUuids);
            }
        }
    };

    /**
     * Each handler reads addresses, UUIDs and values on the thread the system calls it on, then
     * posts the callback call to the main thread.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String deviceAddr = gatt.getDevice().getAddress();
            // Only connected and disconnected states are handled and status is not read, so a
            // failed attempt that ends in STATE_DISCONNECTED is reported as onDisconnected, not
            // onConnectFailed.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onConnected(deviceAddr);
                    }
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onDisconnected(deviceAddr);
                    }
                });
                // The handle is closed on every disconnect, so reconnecting needs a new connect
                // call; the field is cleared only while it still refers to this handle, so a late
                // event from a replaced connection cannot wipe a newer one.
                gatt.close();
                if (BELBEMEXManager.this.gatt == gatt) {
                    BELBEMEXManager.this.gatt = null;
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            String deviceAddr = gatt.getDevice().getAddress();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) return;
                    // Success passes gatt.getServices() with a null error; failure passes a null
                    // list and, for status 129, "discover services failed: 129".
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onServicesDiscovered(deviceAddr, gatt.getServices(), null);
                    } else {
                        callback.onServicesDiscovered(deviceAddr, null, "discover services failed: " + status);
                    }
                }
            });
        }

        // Android 13 and later call this overload with the value supplied; earlier versions use
        // the two-argument one below, and both deliver the same onCharacteristicChanged event.
        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
            // 新增的 callback
            String deviceAddr = gatt.getDevice().getAddress();
            String serviceUuid = characteristic.getService().getUuid().toString();
            String charUuid = characteristic.getUuid().toString();
            Log.d(TAG, "onCharacteristicChanged(new): char=" + charUuid + " len=" + value.length);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCharacteristicChanged(deviceAddr, serviceUuid, charUuid, value);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // 旧接口回退（低版本 Android 或兼容）
            String deviceAddr = gatt.getDevice().getAddress();
            String serviceUuid = characteristic.getService().getUuid().toString();
            String charUuid = characteristic.getUuid().toString();
            // Here the payload is read from the characteristic itself; it can be null, which the
            // log counts as length 0 and which is passed on as null.
            byte[] value = characteristic.getValue();
            Log.d(TAG, "onCharacteristicChanged(old): char=" + charUuid + " len=" + (value != null ? value.length : 0));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCharacteristicChanged(deviceAddr, serviceUuid, charUuid, value);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Every descriptor write is reported as onNotifySet, because setNotify is the only
            // method here that writes a descriptor.
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            String deviceAddr = gatt.getDevice().getAddress();
            String serviceUuid = characteristic.getService().getUuid().toString();
            String charUuid = characteristic.getUuid().toString();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // GATT_SUCCESS (0) gives a null error; any other status, e.g. 5, gives
                        // "notify set failed: 5".
                        String error = (status == BluetoothGatt.GATT_SUCCESS) ? null : "notify set failed: " + status;
                        callback.onNotifySet(deviceAddr, serviceUuid, charUuid, error);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String deviceAddr = gatt.getDevice().getAddress();
            String serviceUuid = characteristic.getService().getUuid().toString();
            String charUuid = characteristic.getUuid().toString();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            callback.onWriteSuccess(deviceAddr, serviceUuid, charUuid);
                        } else {
                            callback.onWriteError(deviceAddr, serviceUuid, charUuid, "write failed: " + status);
                        }
                    }
                }
            });
        }
    };
}
