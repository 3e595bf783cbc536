/*
 * Contract for the SDK's Bluetooth operations: registering bond, connection, state and notify-data
 * listeners, scanning, connecting and disconnecting a ScanDevice, writing bytes, and starting,
 * checking and closing advertising.
 */
package com.seldetia.decorelink.ble.interfaces;

import com.seldetia.decorelink.base.bean.ScanDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeCoreLinkBleSDKCallBack {

    void addBondStatusCallBack(@Nullable BleCallBack callBack);

    void addConnStatusCallBack(@Nullable BleCallBack callBack);

    void addSdkNotifyData(@NotNull BleChangeStatus listener);

    void removeSdkNotifyData(@NotNull BleChangeStatus listener);

    void writeData(@Nullable byte[] value );

    boolean isConnectBleStatus();

    /**
     * callback is a Kotlin Function2 taking a Boolean and a String, so Java implementations must
     * return Unit.INSTANCE.
     */
    void startAdv(int length, @Nullable Function2<? super Boolean, ? super String, Unit> callback);

    void scan(@NotNull BleScanResult resultCallBack);

    void stopScan();

    void connectBle(@Nullable ScanDevice data, @Nullable BleCallBack callBack);

    void disConnectBle(@Nullable BleCallBack callBack);

    boolean advStatus();

    void closeAdv();

    void addBleStateCallBack(@Nullable BleStateCallBack callBack);
}
