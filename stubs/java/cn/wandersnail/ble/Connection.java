// Stand-in for easyble-x (cn.wandersnail.ble.Connection): one GATT connection over
// android.bluetooth.BluetoothGatt. connectGatt, then discoverServices; the observer hears
// CONNECTING, SERVICE_DISCOVERED, DISCONNECTED (or SCANNING_FOR_RECONNECTION when the configuration
// reconnects) and RELEASED. Requests (notify, MTU, write) run one at a time; a write is sent in
// packets as its WriteOptions say. A BluetoothGattCallback given with setBluetoothGattCallback
// hears every GATT callback too, notifications included.
package cn.wandersnail.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Build;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.UUID;

import cn.wandersnail.ble.callback.MtuChangeCallback;
import cn.wandersnail.ble.callback.NotificationChangeCallback;
import cn.wandersnail.ble.callback.RequestFailedCallback;
import cn.wandersnail.ble.callback.WriteCharacteristicCallback;

public class Connection {
    public static final int REQUEST_FAIL_TYPE_REQUEST_FAILED = 0;
    public static final int REQUEST_FAIL_TYPE_CHARACTERISTIC_NOT_EXIST = 1;
    public static final int REQUEST_FAIL_TYPE_DESCRIPTOR_NOT_EXIST = 2;
    public static final int REQUEST_FAIL_TYPE_GATT_STATUS_FAILED = 4;
    public static final int REQUEST_FAIL_TYPE_GATT_IS_NULL = 5;
    public static final int REQUEST_FAIL_TYPE_REQUEST_TIMEOUT = 10;
    public static final int REQUEST_FAIL_TYPE_CONNECTION_DISCONNECTED = 11;
    public static final int REQUEST_FAIL_TYPE_CONNECTION_RELEASED = 12;

    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final EasyBLE ble;
    private final Device device;
    private final ConnectionConfiguration configuration;
    private final EventObserver observer;
    private final ArrayDeque<Request> queue = new ArrayDeque<>();
    private BluetoothGatt gatt;
    private volatile BluetoothGattCallback originCallback;
    private int mtu = 23;
    private boolean released;
    private Request current;
    private int packetIndex;
    private int packetSerial;

    private final Runnable connectTimeout = this::onDisconnected;
    private final Runnable requestTimeout = () -> failCurrent(REQUEST_FAIL_TYPE_REQUEST_TIMEOUT, 0);
    private final Runnable discover = this::discoverServices;

    Connection(EasyBLE ble, Device device, ConnectionConfiguration configuration, EventObserver observer) {
        this.ble = ble;
        this.device = device;
        this.configuration = configuration;
        this.observer = observer;
    }

    public Device getDevice() {
        return device;
    }

    public int getMtu() {
        return mtu;
    }

    public void setBluetoothGattCallback(BluetoothGattCallback callback) {
        originCallback = callback;
    }

    /** Whether the service holds the characteristic and it has the given property bits. */
    public boolean containsCharacteristic(UUID service, UUID characteristic, int property) {
        BluetoothGattCharacteristic c = characteristic(service, characteristic);
        return c != null && (c.getProperties() & property) != 0;
    }

    private BluetoothGattCharacteristic characteristic(UUID service, UUID characteristic) {
        BluetoothGattService s = gatt != null ? gatt.getService(service) : null;
        return s != null ? s.getCharacteristic(characteristic) : null;
    }

    // ---------------- connection ----------------

    void connect() {
        released = false;
        setState(ConnectionState.CONNECTING);
        ble.mainHandler.postDelayed(connectTimeout, configuration.connectTimeoutMillis);
        try {
            gatt = device.getOriginDevice().connectGatt(ble.context(), false, gattCallback, configuration.transport);
        } catch (SecurityException e) {
            ble.log("connectGatt: " + e);
            gatt = null;
        }
        if (gatt == null) {
            ble.mainHandler.removeCallbacks(connectTimeout);
            setState(ConnectionState.DISCONNECTED);
        }
    }

    private void discoverServices() {
        boolean started;
        try {
            started = gatt != null && gatt.discoverServices();
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) disconnect();
    }

    void disconnect() {
        if (gatt == null) {
            setState(ConnectionState.DISCONNECTED);
            return;
        }
        try {
            gatt.disconnect();
        } catch (SecurityException e) {
            closeGatt();
            setState(ConnectionState.DISCONNECTED);
        }
    }

    void release() {
        if (released) return;
        released = true;
        closeGatt();
        failAll(REQUEST_FAIL_TYPE_CONNECTION_RELEASED);
        setState(ConnectionState.RELEASED);
    }

    private void closeGatt() {
        ble.mainHandler.removeCallbacks(connectTimeout);
        ble.mainHandler.removeCallbacks(discover);
        if (gatt == null) return;
        try {
            gatt.disconnect();
            gatt.close();
        } catch (SecurityException e) {
            ble.log("close: " + e);
        }
        gatt = null;
    }

    private void setState(ConnectionState state) {
        device.connectionState = state;
        ble.log(device.getAddress() + " " + state);
        if (observer == null
                || !EasyBLE.wants(observer, ble.observeAnnotationRequired(), "onConnectionStateChanged", Device.class)) return;
        ble.mainHandler.post(() -> observer.onConnectionStateChanged(device));
    }

    private void onDisconnected() {
        closeGatt();
        failAll(REQUEST_FAIL_TYPE_CONNECTION_DISCONNECTED);
        if (configuration.isAutoReconnect && !released) {
            setState(ConnectionState.SCANNING_FOR_RECONNECTION);
            connect();
        } else {
            setState(ConnectionState.DISCONNECTED);
        }
    }

    // ---------------- requests ----------------

    public void execute(Request request) {
        ble.mainHandler.post(() -> {
            if (released) {
                fail(request, REQUEST_FAIL_TYPE_CONNECTION_RELEASED, 0);
                return;
            }
            queue.add(request);
            if (current == null) next();
        });
    }

    private void next() {
        current = queue.poll();
        if (current == null) return;
        if (gatt == null) {
            failCurrent(REQUEST_FAIL_TYPE_GATT_IS_NULL, 0);
            return;
        }
        ble.mainHandler.postDelayed(requestTimeout, configuration.requestTimeoutMillis);
        try {
            switch (current.type) {
                case Request.TYPE_CHANGE_MTU:
                    if (!gatt.requestMtu(current.mtu)) failCurrent(REQUEST_FAIL_TYPE_REQUEST_FAILED, 0);
                    break;
                case Request.TYPE_NOTIFY:
                    startNotify();
                    break;
                case Request.TYPE_WRITE:
                    packetIndex = 0;
                    writePacket();
                    break;
                // Any other request type, such as a characteristic read, fails here with
                // REQUEST_FAIL_TYPE_REQUEST_FAILED. easyble-x itself carries out reads and its
                // other request kinds.
                default:
                    failCurrent(REQUEST_FAIL_TYPE_REQUEST_FAILED, 0);
            }
        } catch (SecurityException e) {
            failCurrent(REQUEST_FAIL_TYPE_REQUEST_FAILED, 0);
        }
    }

    private void startNotify() {
        BluetoothGattCharacteristic c = characteristic(current.service, current.characteristic);
        if (c == null) {
            failCurrent(REQUEST_FAIL_TYPE_CHARACTERISTIC_NOT_EXIST, 0);
            return;
        }
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        if (!gatt.setCharacteristicNotification(c, current.enable)) {
            failCurrent(REQUEST_FAIL_TYPE_REQUEST_FAILED, 0);
        } else if (d == null) {
            failCurrent(REQUEST_FAIL_TYPE_DESCRIPTOR_NOT_EXIST, 0);
        } else {
            boolean indicate = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                    && (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
            byte[] value = !current.enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    : indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            boolean sent;
            if (Build.VERSION.SDK_INT >= 33) {
                sent = gatt.writeDescriptor(d, value) == BluetoothStatusCodes.SUCCESS;
            } else {
                d.setValue(value);
                sent = gatt.writeDescriptor(d);
            }
            if (!sent) failCurrent(REQUEST_FAIL_TYPE_REQUEST_FAILED, 0);
        }
    }

    /** Sends the packet at packetIndex, then waits for its write callback or the packet timeout. */
    private void writePacket() {
        Request r = current;
        WriteOptions options = r.writeOptions != null ? r.writeOptions : new WriteOptions.Builder().build();
        BluetoothGattCharacteristic c = characteristic(r.service, r.characteristic);
        if (c == null) {
            failCurrent(REQUEST_FAIL_TYPE_CHARACTERISTIC_NOT_EXIST, 0);
            return;
        }
        int size = options.max > 0 ? options.max : 20;
        int from = packetIndex * size;
        byte[] packet = Arrays.copyOfRange(r.value, from, Math.min(r.value.length, from + size));
        int serial = ++packetSerial;
        boolean sent;
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                sent = gatt.writeCharacteristic(c, packet, options.writeType) == BluetoothStatusCodes.SUCCESS;
            } else {
                c.setWriteType(options.writeType);
                c.setValue(packet);
                sent = gatt.writeCharacteristic(c);
            }
        } catch (SecurityException e) {
            sent = false;
        }
        if (!sent) {
            packetDone(serial, false, 0);
        } else if (options.packetSendTimeout > 0) {
            ble.mainHandler.postDelayed(() -> packetDone(serial, false, 0), options.packetSendTimeout);
        }
    }

    private void packetDone(int serial, boolean success, int status) {
        Request r = current;
        if (r == null || r.type != Request.TYPE_WRITE || serial != packetSerial) return;
        packetSerial++;
        WriteOptions options = r.writeOptions != null ? r.writeOptions : new WriteOptions.Builder().build();
        if (!success && !options.whenWriteFailureContinue) {
            failCurrent(REQUEST_FAIL_TYPE_GATT_STATUS_FAILED, status);
            return;
        }
        int size = options.max > 0 ? options.max : 20;
        packetIndex++;
        if (packetIndex * size >= r.value.length) {
            finishCurrent();
            if (r.callback instanceof WriteCharacteristicCallback) {
                ((WriteCharacteristicCallback) r.callback).onCharacteristicWrite(r, r.value);
            }
        } else {
            ble.mainHandler.removeCallbacks(requestTimeout);
            ble.mainHandler.postDelayed(requestTimeout, configuration.requestTimeoutMillis);
            ble.mainHandler.postDelayed(() -> {
                if (current == r && gatt != null) writePacket();
            }, options.packetSendInterval);
        }
    }

    private void finishCurrent() {
        ble.mainHandler.removeCallbacks(requestTimeout);
        current = null;
        next();
    }

    private void failCurrent(int failType, int gattStatus) {
        Request r = current;
        if (r == null) return;
        finishCurrent();
        fail(r, failType, gattStatus);
    }

    private void fail(Request r, int failType, int gattStatus) {
        if (r.callback instanceof RequestFailedCallback) {
            ((RequestFailedCallback) r.callback).onRequestFailed(r, failType, gattStatus, r.value);
        }
    }

    private void failAll(int failType) {
        ble.mainHandler.removeCallbacks(requestTimeout);
        Request r = current;
        current = null;
        if (r != null) fail(r, failType, 0);
        while ((r = queue.poll()) != null) fail(r, failType, 0);
    }

    // ---------------- GATT callbacks (to the main thread) ----------------

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            BluetoothGattCallback o = originCallback;
            if (o != null) o.onConnectionStateChange(g, status, newState);
            ble.mainHandler.post(() -> {
                if (released || g != gatt) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    ble.mainHandler.postDelayed(discover, configuration.discoverServicesDelayMillis);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    onDisconnected();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattCallback o = originCallback;
            if (o != null) o.onServicesDiscovered(g, status);
            ble.mainHandler.post(() -> {
                if (released || g != gatt) return;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    ble.mainHandler.removeCallbacks(connectTimeout);
                    setState(ConnectionState.SERVICE_DISCOVERED);
                } else {
                    disconnect();
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            BluetoothGattCallback o = originCallback;
            if (o != null) o.onMtuChanged(g, newMtu, status);
            ble.mainHandler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu;
                Request r = current;
                if (r == null || r.type != Request.TYPE_CHANGE_MTU) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failCurrent(REQUEST_FAIL_TYPE_GATT_STATUS_FAILED, status);
                    return;
                }
                finishCurrent();
                if (r.callback instanceof MtuChangeCallback) ((MtuChangeCallback) r.callback).onMtuChanged(r, newMtu);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            BluetoothGattCallback o = originCallback;
            if (o != null) o.onDescriptorWrite(g, descriptor, status);
            ble.mainHandler.post(() -> {
                Request r = current;
                if (r == null || r.type != Request.TYPE_NOTIFY) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failCurrent(REQUEST_FAIL_TYPE_GATT_STATUS_FAILED, status);
                    return;
                }
                finishCurrent();
                if (r.callback instanceof NotificationChangeCallback) {
                    ((NotificationChangeCallback) r.callback).onNotificationChanged(r, r.enable);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            BluetoothGattCallback o = originCallback;
            if (o != null) o.onCharacteristicWrite(g, characteristic, status);
            int serial = packetSerial;
            ble.mainHandler.post(() -> packetDone(serial, status == BluetoothGatt.GATT_SUCCESS, status));
        }

        // Notifications reach only the callback given with setBluetoothGattCallback. easyble-x
        // also passes them to the event observer's onCharacteristicChanged.
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            BluetoothGattCallback o = originCallback;
            if (o != null) o.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            BluetoothGattCallback o = originCallback;
            if (o != null) o.onCharacteristicChanged(g, characteristic, value);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            BluetoothGattCallback o = originCallback;
            if (o != null) o.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            BluetoothGattCallback o = originCallback;
            if (o != null) o.onCharacteristicRead(g, characteristic, value, status);
        }
    };
}
