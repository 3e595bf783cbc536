// Stand-in for easyble-x (cn.wandersnail.ble.EasyBLE): BLE scanning and GATT connections over
// android.bluetooth. One instance at a time; observers and scan listeners are called on the main
// thread.
package cn.wandersnail.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.wandersnail.ble.callback.ScanListener;
import cn.wandersnail.commons.observer.Observe;

public class EasyBLE {
    static volatile EasyBLE instance;

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScanConfiguration scanConfiguration;
    private final boolean observeAnnotationRequired;
    private final List<ScanListener> scanListeners = new CopyOnWriteArrayList<>();
    private final LinkedHashMap<String, Connection> connections = new LinkedHashMap<>();
    private Context context;
    private BluetoothAdapter adapter;
    private boolean logEnabled;
    private ScanCallback scanCallback;
    private final Runnable stopScanRunnable = this::stopScanning;

    /**
     * The builder's scannerType and methodDefaultThreadMode are ignored here, so this stub only
     * ever uses the LE scanner; the library reads both, choosing its scanner by scannerType and
     * the default thread for observer methods by methodDefaultThreadMode.
     */
    EasyBLE(EasyBLEBuilder builder) {
        scanConfiguration = builder.scanConfiguration != null ? builder.scanConfiguration : new ScanConfiguration();
        observeAnnotationRequired = builder.isObserveAnnotationRequired;
    }

    public static EasyBLE getInstance() {
        if (instance == null) {
            synchronized (EasyBLE.class) {
                if (instance == null) instance = new EasyBLE(new EasyBLEBuilder());
            }
        }
        return instance;
    }

    public static EasyBLEBuilder getBuilder() {
        return new EasyBLEBuilder();
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public synchronized void initialize(Application application) {
        if (context != null) return;
        context = application;
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : null;
        log("initialized, adapter " + (adapter != null));
    }

    /** Like the library, initializes itself with the running Application when nobody did. */
    synchronized Context context() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) initialize((Application) app);
            } catch (Exception e) {
                log("no application: " + e);
            }
        }
        return context;
    }

    private BluetoothAdapter adapter() {
        context();
        return adapter;
    }

    void log(String msg) {
        if (logEnabled) Log.d("EasyBLE", msg);
    }

    boolean observeAnnotationRequired() {
        return observeAnnotationRequired;
    }

    /** Whether the observer wants the named event: with the annotation required, only @Observe methods. */
    static boolean wants(EventObserver observer, boolean annotationRequired, String method, Class<?>... types) {
        if (!annotationRequired) return true;
        try {
            return observer.getClass().getMethod(method, types).isAnnotationPresent(Observe.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public boolean isBluetoothOpen() {
        BluetoothAdapter a = adapter();
        return a != null && a.isEnabled();
    }

    // ---------------- scanning ----------------

    public void scan(ScanListener listener) {
        if (listener != null && !scanListeners.contains(listener)) scanListeners.add(listener);
    }

    public synchronized void startScanning() {
        if (scanCallback != null || !isBluetoothOpen()) return;
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) return;
        ScanSettings settings = scanConfiguration.scanSettings != null ? scanConfiguration.scanSettings : new ScanSettings.Builder().build();
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                mainHandler.post(() -> deliver(result.getDevice(), result.getScanRecord() != null
                        ? result.getScanRecord().getDeviceName() : null, result.getRssi(), false));
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult r : results) onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r);
            }

            @Override
            public void onScanFailed(int errorCode) {
                mainHandler.post(() -> {
                    finishScan(false);
                    for (ScanListener l : scanListeners) l.onScanError(ScanListener.ERROR_SCAN_FAILED, "scan failed: " + errorCode);
                });
            }
        };
        try {
            scanner.startScan(scanConfiguration.filters, settings, callback);
        } catch (SecurityException e) {
            mainHandler.post(() -> {
                for (ScanListener l : scanListeners) l.onScanError(ScanListener.ERROR_LACK_SCAN_PERMISSION, String.valueOf(e.getMessage()));
            });
            return;
        }
        scanCallback = callback;
        log("scan started");
        mainHandler.post(() -> {
            for (ScanListener l : scanListeners) l.onScanStart();
            if (scanConfiguration.acceptSysConnectedDevice) reportSystemConnected();
        });
        mainHandler.postDelayed(stopScanRunnable, scanConfiguration.scanPeriodMillis);
    }

    private void reportSystemConnected() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        try {
            for (BluetoothDevice d : manager.getConnectedDevices(BluetoothProfile.GATT)) deliver(d, null, 0, true);
        } catch (SecurityException e) {
            log("connected devices: " + e);
        }
    }

    private void deliver(BluetoothDevice origin, String name, int rssi, boolean connectedBySys) {
        if (scanCallback == null) return;
        if (scanConfiguration.onlyAcceptBleDevice && origin.getType() != BluetoothDevice.DEVICE_TYPE_LE
                && origin.getType() != BluetoothDevice.DEVICE_TYPE_DUAL) return;
        Device device = new Device(origin);
        device.setScanData(name, rssi);
        for (ScanListener l : scanListeners) l.onScanResult(device, connectedBySys);
    }

    public synchronized void stopScanning() {
        finishScan(true);
    }

    private synchronized void finishScan(boolean stopScanner) {
        mainHandler.removeCallbacks(stopScanRunnable);
        ScanCallback callback = scanCallback;
        if (callback == null) return;
        scanCallback = null;
        if (stopScanner && adapter != null && adapter.getBluetoothLeScanner() != null) {
            try {
                adapter.getBluetoothLeScanner().stopScan(callback);
            } catch (SecurityException | IllegalStateException e) {
                log("stop scan: " + e);
            }
        }
        log("scan stopped");
        mainHandler.post(() -> {
            for (ScanListener l : scanListeners) l.onScanStop();
        });
    }

    // ---------------- connections ----------------

    public synchronized Connection connect(Device device, ConnectionConfiguration configuration, EventObserver observer) {
        if (device == null || context() == null) return null;
        Connection existing = connections.get(device.getAddress());
        if (existing != null) {
            if (existing.getDevice().getConnectionState() == ConnectionState.DISCONNECTED) existing.connect();
            return existing;
        }
        Connection connection = new Connection(this, device,
                configuration != null ? configuration : new ConnectionConfiguration(), observer);
        connections.put(device.getAddress(), connection);
        connection.connect();
        return connection;
    }

    public Connection connect(String address, ConnectionConfiguration configuration, EventObserver observer) {
        BluetoothAdapter a = adapter();
        if (a == null || !BluetoothAdapter.checkBluetoothAddress(address)) return null;
        return connect(new Device(a.getRemoteDevice(address)), configuration, observer);
    }

    public synchronized List<Connection> getOrderedConnections() {
        return new ArrayList<>(connections.values());
    }

    public synchronized Connection getFirstConnection() {
        return connections.isEmpty() ? null : connections.values().iterator().next();
    }

    public synchronized void disconnectConnection(Device device) {
        Connection c = device != null ? connections.get(device.getAddress()) : null;
        if (c != null) c.disconnect();
    }

    public synchronized void releaseConnection(Device device) {
        Connection c = device != null ? connections.remove(device.getAddress()) : null;
        if (c != null) c.release();
    }

    public synchronized void releaseAllConnections() {
        List<Connection> all = new ArrayList<>(connections.values());
        connections.clear();
        for (Connection c : all) c.release();
    }

    /** Stops scanning, releases every connection and forgets the application until initialize() again. */
    public synchronized void release() {
        stopScanning();
        releaseAllConnections();
        scanListeners.clear();
        context = null;
        adapter = null;
    }

    /** release(), and this instance is no longer the one getInstance() returns. */
    public void destroy() {
        release();
        synchronized (EasyBLE.class) {
            if (instance == this) instance = null;
        }
    }
}
