/*
 * Wraps one remote device's GATT connection for the central manager. MTU, notification and write
 * requests are queued and run one at a time. enqueue adds a command on the handler, next runs it
 * and marks the queue busy, and the matching GATT callback, or an immediate failure, calls
 * complete to post the next one. GATT events are posted to the same handler, so they run on the
 * same thread as the queue. A link that drops after service discovery is reported as a
 * disconnection, and one that drops before it as a failed connection.
 */
package com.seldetia.decorelink.ble.blessed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.seldetia.decorelink.ble.blessed.callback.BluetoothPeripheralCallback;
import com.seldetia.decorelink.ble.blessed.enums.GattStatus;
import com.seldetia.decorelink.ble.blessed.enums.HciStatus;
import com.seldetia.decorelink.ble.blessed.enums.WriteType;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * One remote device of the central manager: a GATT connection whose operations (MTU, notify, write)
 * run one at a time, with results reported to its BluetoothPeripheralCallback on the manager's handler.
 */
@SuppressLint("MissingPermission")
public class BluetoothPeripheral {
    /**
     * The descriptor setNotify writes and onDescriptorWrite checks before reporting a notification
     * change.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothCentralManager central;
    private final BluetoothDevice device;
    private final Handler handler;
    /**
     * Pending GATT operations; busy stays true from starting one until its completion, so only one
     * GATT request is in flight.
     */
    private final ArrayDeque<Runnable> commands = new ArrayDeque<>();
    private boolean busy;
    private BluetoothGatt gatt;
    private BluetoothPeripheralCallback callback;
    /**
     * Set once services are discovered; decides whether a dropped link is reported as a
     * disconnection or a failed connection.
     */
    private boolean discovered;
    private boolean connected;
    private BroadcastReceiver bondReceiver;
    /**
     * Bytes of the last write started, read on the GATT callback thread in onCharacteristicWrite,
     * hence volatile; with one write in flight they belong to that callback.
     */
    private volatile byte[] writtenValue;

    BluetoothPeripheral(BluetoothCentralManager central, BluetoothDevice device, Handler handler) {
        this.central = central;
        this.device = device;
        this.handler = handler;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    boolean isConnected() {
        return connected;
    }

    void connect(Context context, BluetoothPeripheralCallback callback) {
        // Each connect replaces the callback and clears discovered, so a reconnect starts from a
        // fresh state.
        this.callback = callback;
        discovered = false;
        // The bond receiver is registered once per peripheral and reused by later connects.
        registerBondReceiver(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // autoConnect is false for a direct connection; from Android 6 the LE transport is
            // forced so a dual-mode device is not reached over classic Bluetooth.
            gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(context, false, gattCallback);
        }
    }

    void disconnect() {
        // Only asks for a disconnect; closing the GATT and resetting state happen in
        // onConnectionStateChange when the disconnected state arrives.
        if (gatt != null) gatt.disconnect();
    }

    public List<BluetoothGattService> getServices() {
        // Empty before connect and after a disconnect, when gatt is null.
        return gatt == null ? Collections.emptyList() : gatt.getServices();
    }

    public BluetoothGattService getService(UUID serviceUUID) {
        return gatt == null ? null : gatt.getService(serviceUUID);
    }

    public BluetoothGattCharacteristic getCharacteristic(UUID serviceUUID, UUID characteristicUUID) {
        BluetoothGattService service = getService(serviceUUID);
        return service == null ? null : service.getCharacteristic(characteristicUUID);
    }

    public boolean requestMtu(int mtu) {
        // False only with no GATT; otherwise the request is queued and true returned before it
        // runs.
        if (gatt == null) return false;
        return enqueue(() -> {
            // A request that cannot start brings no onMtuChanged, so the queue is advanced here to
            // keep it from stalling.
            if (!gatt.requestMtu(mtu)) complete();
        });
    }

    /**
     * Switches notifications (or indications) of a characteristic and writes its CCCD.
     */
    public boolean setNotify(UUID serviceUUID, UUID characteristicUUID, boolean enable) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUUID, characteristicUUID);
        if (characteristic == null) return false;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        if (descriptor == null) return false;
        int properties = characteristic.getProperties();
        byte[] value;
        // Disabling writes the disable value whatever the properties; enabling prefers notify over
        // indicate, and a characteristic with neither returns false without queuing.
        if (!enable) value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        else if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        else if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        else return false;
        return enqueue(() -> {
            // If local delivery cannot be switched, the queue is released and FAILURE reported at
            // once, without writing the descriptor.
            if (!gatt.setCharacteristicNotification(characteristic, enable)) {
                complete();
                callback.onNotificationStateUpdate(this, characteristic, GattStatus.FAILURE);
                return;
            }
            boolean sent;
            if (Build.VERSION.SDK_INT >= 33) {
                // From Android 13 the value is passed with the call and 0 means the write started;
                // earlier versions set it on the descriptor first.
                sent = gatt.writeDescriptor(descriptor, value) == 0;
            } else {
                descriptor.setValue(value);
                sent = gatt.writeDescriptor(descriptor);
            }
            // A write that never starts gets no onDescriptorWrite, so the queue is advanced and
            // FAILURE reported here.
            if (!sent) {
                complete();
                callback.onNotificationStateUpdate(this, characteristic, GattStatus.FAILURE);
            }
        });
    }

    public boolean writeCharacteristic(UUID serviceUUID, UUID characteristicUUID, byte[] value, WriteType writeType) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUUID, characteristicUUID);
        // Rejected at once when the characteristic is missing or lacks writeType.property.
        if (characteristic == null || (characteristic.getProperties() & writeType.property) == 0) return false;
        // Copied so a caller reusing its array cannot change the bytes before the queued write
        // runs.
        byte[] bytes = value.clone();
        return enqueue(() -> {
            boolean sent;
            writtenValue = bytes;
            if (Build.VERSION.SDK_INT >= 33) {
                sent = gatt.writeCharacteristic(characteristic, bytes, writeType.writeType) == 0;
            } else {
                characteristic.setWriteType(writeType.writeType);
                characteristic.setValue(bytes);
                sent = gatt.writeCharacteristic(characteristic);
            }
            // With no write started no onCharacteristicWrite follows, so the queue moves on; the
            // callback hears nothing of this failure.
            if (!sent) complete();
        });
    }

    /**
     * Drops the system's cached services of this device (hidden BluetoothGatt.refresh).
     */
    public boolean clearServicesCache() {
        // Calls refresh by reflection; a missing method or any exception gives false, and only a
        // Boolean true result counts as success.
        if (gatt == null) return false;
        try {
            Method refresh = gatt.getClass().getMethod("refresh");
            Object result = refresh.invoke(gatt);
            return result instanceof Boolean && (Boolean) result;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Adding and starting run on the handler, so the queue is touched only there; the result is
     * always true and says nothing about the later GATT call.
     */
    private boolean enqueue(Runnable command) {
        handler.post(() -> {
            commands.add(command);
            if (!busy) next();
        });
        return true;
    }

    /**
     * busy becomes whether a command was found, so an empty queue leaves busy false and the next
     * enqueue starts at once.
     */
    private void next() {
        Runnable command = commands.poll();
        busy = command != null;
        // With gatt null, commands are dropped one by one through recursion until the queue is
        // empty.
        if (command != null && gatt != null) command.run();
        else if (command != null) next();
    }

    private void complete() {
        // Posted rather than run inline, so the next GATT request starts after the current
        // callback has returned.
        handler.post(this::next);
    }

    private void registerBondReceiver(Context context) {
        if (bondReceiver != null) return;
        bondReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The broadcast covers every device, so only this address is handled, and nothing
                // is reported until a callback is set.
                BluetoothDevice d = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (d == null || !d.getAddress().equals(device.getAddress()) || callback == null) return;
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                // The previous state tells the two NONE cases apart: NONE after BONDING is a
                // failed bonding, NONE after BONDED a lost bond.
                if (state == BluetoothDevice.BOND_BONDING) callback.onBondingStarted(BluetoothPeripheral.this);
                else if (state == BluetoothDevice.BOND_BONDED) callback.onBondingSucceeded(BluetoothPeripheral.this);
                else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDING) callback.onBondingFailed(BluetoothPeripheral.this);
                else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDED) callback.onBondLost(BluetoothPeripheral.this);
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(bondReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(bondReceiver, filter);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                // Only a connected state with success counts; any non-success status, even with a
                // connected state, goes to the teardown branch.
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    central.connected(BluetoothPeripheral.this);
                    // Service discovery starts 300 ms after the connection is reported; if it
                    // cannot start, the link is dropped.
                    handler.postDelayed(() -> {
                        if (gatt != null && !gatt.discoverServices()) disconnect();
                    }, 300);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    // Read before the reset, since it chooses which report follows.
                    boolean wasDiscovered = discovered;
                    connected = false;
                    discovered = false;
                    // Pending commands are dropped and busy cleared, so the next connection starts
                    // with an empty queue.
                    commands.clear();
                    busy = false;
                    // Closed and cleared, so every later operation sees null until connect runs
                    // again.
                    if (gatt != null) gatt.close();
                    gatt = null;
                    if (wasDiscovered) {
                        central.disconnected(BluetoothPeripheral.this, HciStatus.fromValue(status));
                    } else {
                        // A drop before discovery is a failed connection: the peripheral's
                        // callback gets the raw status, and the manager gets it as HciStatus.
                        if (callback != null) callback.onConnectBreak(status);
                        central.connectionFailed(BluetoothPeripheral.this, HciStatus.fromValue(status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                // A failed discovery drops the link; because discovered stays false,
                // onConnectionStateChange then reports a failed connection.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    disconnect();
                    return;
                }
                discovered = true;
                if (callback != null) callback.onServicesDiscovered(BluetoothPeripheral.this);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> {
                // The queue is released on every MTU result, whatever its status, before the
                // callback hears of it.
                complete();
                if (callback != null) callback.onMtuChanged(BluetoothPeripheral.this, mtu, GattStatus.fromValue(status));
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                complete();
                // Any descriptor write releases the queue, but only a CCCD write is reported as a
                // notification change.
                if (callback != null && CCCD.equals(descriptor.getUuid())) {
                    callback.onNotificationStateUpdate(BluetoothPeripheral.this, descriptor.getCharacteristic(), GattStatus.fromValue(status));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // Read on the callback thread before posting, while it still holds this write's bytes.
            byte[] value = writtenValue;
            handler.post(() -> {
                complete();
                if (callback != null) callback.onCharacteristicWrite(BluetoothPeripheral.this, value, characteristic, GattStatus.fromValue(status));
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Copied at once so a later notification cannot change the bytes before the handler
            // delivers them.
            byte[] copy = value.clone();
            handler.post(() -> {
                if (callback != null) callback.onCharacteristicUpdate(BluetoothPeripheral.this, copy, characteristic, GattStatus.SUCCESS);
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Older Android versions call this form; it forwards the characteristic's current
            // value to the three-argument form.
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }
    };
}
