/*
 * Runs the phone's BLE central role. The constructor hooks adapter on/off broadcasts, and a scan
 * filtered by service UUID maps each result to a cached BluetoothPeripheral before handing it to
 * the callback. Connections are started through the peripheral itself, which reports back through
 * the package-private connected, connectionFailed and disconnected methods from its own
 * handler-posted events. The address-to-peripheral map is the shared state, guarded by this
 * object's lock. Scan and adapter events are posted to the handler, so every callback runs on that
 * thread.
 */
package com.seldetia.decorelink.ble.blessed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;

import com.seldetia.decorelink.base.util.BluetoothUtils;
import com.seldetia.decorelink.ble.blessed.callback.BluetoothCentralManagerCallback;
import com.seldetia.decorelink.ble.blessed.callback.BluetoothPeripheralCallback;
import com.seldetia.decorelink.ble.blessed.enums.HciStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * BLE central over android.bluetooth: scans by service UUID, connects peripherals and reports their
 * connection changes and the adapter's state to its callback on the given handler. The context is the
 * SDK's (BluetoothUtils.context).
 */
@SuppressLint("MissingPermission")
public class BluetoothCentralManager {
    private final BluetoothCentralManagerCallback callback;
    private final Handler handler;
    /**
     * Keyed by MAC address; entries are only added, so every later lookup of an address returns
     * the same object with its connection state.
     */
    private final Map<String, BluetoothPeripheral> peripherals = new HashMap<>();
    /**
     * Callback of the running scan, or null when none runs; stopScan needs this same object to
     * stop it.
     */
    private ScanCallback scanCallback;

    public BluetoothCentralManager(BluetoothCentralManagerCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        BroadcastReceiver adapterReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the state extra reads as BluetoothAdapter.ERROR.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Posted so the callback runs on the manager's handler rather than on the thread
                // that delivers the broadcast.
                handler.post(() -> callback.onBluetoothAdapterStateChanged(state));
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            context().registerReceiver(adapterReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context().registerReceiver(adapterReceiver, filter);
        }
    }

    private Context context() {
        return BluetoothUtils.INSTANCE.getContext();
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context().getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * The peripheral of a MAC address (one object per address), or null for an address that is not valid.
     */
    public synchronized BluetoothPeripheral getPeripheral(String address) {
        BluetoothAdapter adapter = adapter();
        // A missing adapter, or an address that fails the platform check (wrong length or
        // lowercase hex), gives null instead of reaching getRemoteDevice.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) return null;
        BluetoothPeripheral peripheral = peripherals.get(address);
        if (peripheral == null) {
            // Created once per address and kept, so a device found in several scans keeps one
            // peripheral and its listeners.
            peripheral = new BluetoothPeripheral(this, adapter.getRemoteDevice(address), handler);
            peripherals.put(address, peripheral);
        }
        return peripheral;
    }

    public void connectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        peripheral.connect(context(), peripheralCallback);
    }

    public void cancelConnection(BluetoothPeripheral peripheral) {
        peripheral.disconnect();
    }

    /**
     * The connected peripherals, or null when none is connected (DLBleMainImap.disConnectBle then reports at once).
     */
    public synchronized List<BluetoothPeripheral> getConnectedPeripherals() {
        List<BluetoothPeripheral> list = new ArrayList<>();
        for (BluetoothPeripheral p : peripherals.values()) {
            if (p.isConnected()) list.add(p);
        }
        return list.isEmpty() ? null : list;
    }

    public void scanForPeripheralsWithServices(List<UUID> serviceUUIDs) {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            // No scanner, as with the adapter absent or switched off, is reported as scan failure
            // -1 through the handler instead of throwing.
            handler.post(() -> callback.onScanFailed(-1));
            return;
        }
        // An earlier scan is stopped first so only one scanCallback is live and stopScan can
        // always reach it.
        stopScan();
        List<ScanFilter> filters = new ArrayList<>();
        // One filter per UUID; a result matching any filter is reported, and an empty list lets
        // every advertiser through.
        for (UUID uuid : serviceUUIDs) filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                handler.post(() -> {
                    // The lookup runs on the handler; a result whose address getPeripheral rejects
                    // is dropped without a report.
                    BluetoothPeripheral peripheral = getPeripheral(result.getDevice().getAddress());
                    if (peripheral != null) callback.onDiscoveredPeripheral(peripheral, result);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                handler.post(() -> callback.onScanFailed(errorCode));
            }
        };
        scanner.startScan(filters, settings, scanCallback);
    }

    public void stopScan() {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanCallback != null && scanner != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (IllegalStateException ignored) {
                // adapter switched off
            }
        }
        // Cleared even when the stop call could not be made, so the next scan starts with no old
        // callback.
        scanCallback = null;
    }

    /**
     * Called from the peripheral's handler-posted connection events, so the manager's callback
     * already runs on the handler.
     */
    void connected(BluetoothPeripheral peripheral) {
        callback.onConnectedPeripheral(peripheral);
    }

    void connectionFailed(BluetoothPeripheral peripheral, HciStatus status) {
        callback.onConnectionFailed(peripheral, status);
    }

    void disconnected(BluetoothPeripheral peripheral, HciStatus status) {
        callback.onDisconnectedPeripheral(peripheral, status);
    }
}
