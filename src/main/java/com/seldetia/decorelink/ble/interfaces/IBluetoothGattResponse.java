/*
 * Receives GATT events named like BluetoothGattCallback's, with the byte value passed as its own
 * argument for characteristic reads, writes and changes and for descriptor reads.
 */
package com.seldetia.decorelink.ble.interfaces;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IBluetoothGattResponse {

    /**
     * Only this method and onServicesDiscovered receive the BluetoothGatt; the other events get
     * just the characteristic, the descriptor or plain numbers.
     */
    void onConnectionStateChange(@NotNull BluetoothGatt gatt, int status, int newState);

    void onServicesDiscovered(@NotNull BluetoothGatt gatt, int status);

    void onCharacteristicRead(@Nullable BluetoothGattCharacteristic characteristic, int gattStatus, @Nullable byte[] value);

    void onCharacteristicWrite(@Nullable BluetoothGattCharacteristic characteristic, int gattStatus, @Nullable byte[] value);

    void onCharacteristicChanged(@Nullable BluetoothGattCharacteristic characteristic, @Nullable byte[] value);

    void onDescriptorRead(@Nullable BluetoothGattDescriptor descriptor, int status, @Nullable byte[] value);

    void onDescriptorWrite(@Nullable BluetoothGattDescriptor descriptor, int status);

    /**
     * Argument order is rssi, then status.
     */
    void onReadRemoteRssi(int rssi, int status);

    void onMtuChanged(int mtu, int status);

}
