/*
 * Starts BLE advertising through a BluetoothPeripheralManager built once in init from the shared
 * BluetoothUtils context and manager, and reports each outcome through one stored callback.
 * startAdv stores the caller's callback, sets the adapter name, builds settings, an advertising
 * packet with device name and TX power, and a scan response holding only serviceUUID, then passes
 * all three to the manager. The manager's callbacks later set isOpen and invoke the stored
 * callback with a success flag and a message. stopAdvertise only asks the manager to stop;
 * reporting is left to onAdvertisingStopped.
 */
package com.seldetia.decorelink.ble.library

import android.annotation.SuppressLint
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.os.ParcelUuid
import com.seldetia.decorelink.base.util.BluetoothUtils
import com.seldetia.decorelink.base.util.Logger
import com.seldetia.decorelink.ble.blessed.BluetoothPeripheralManager
import com.seldetia.decorelink.ble.blessed.callback.BluetoothPeripheralManagerCallback
import com.seldetia.decorelink.ble.blessed.enums.AdvertiseError
import com.seldetia.decorelink.serviceUUID

/**
 * Wraps BluetoothPeripheralManager advertising; isOpen and callBack change only from the manager's
 * callbacks below and from startAdv.
 */
class BleAdvUtil {

    /**
     * True only after onAdvertisingStarted; cleared by failure, stop, or an exception thrown from
     * startAdvertising.
     */
    var isOpen = false

    /**
     * Holds only the most recent callback given to startAdv, so a later call replaces it and any
     * pending result of an earlier start is reported to the newer callback.
     */
    var callBack:((boolean:Boolean,message:String) ->Unit)? = null

    private val peripheralManagerCallBack: BluetoothPeripheralManagerCallback = object:
        BluetoothPeripheralManagerCallback(){
            override fun onAdvertiseFailure(advertiseError: AdvertiseError) {
                super.onAdvertiseFailure(advertiseError)
                isOpen = false
                callBack?.invoke(false,"广播开启失败，原因${advertiseError.name}")
            }

            override fun onAdvertisingStarted(settingsInEffect: AdvertiseSettings) {
                super.onAdvertisingStarted(settingsInEffect)
                isOpen = true
                callBack?.invoke(true,"开启广播成功")
            }

            override fun onAdvertisingStopped() {
                super.onAdvertisingStopped()
                isOpen = false
                callBack?.invoke(false,"广播已关闭")
            }
        }

    var peripheralManager: BluetoothPeripheralManager? = null

    init {
        // The !! makes construction throw NullPointerException when BluetoothUtils has no
        // bluetoothManager.
        peripheralManager = BluetoothPeripheralManager(
            BluetoothUtils.context,
            BluetoothUtils.bluetoothManager!!,
            peripheralManagerCallBack
        )
    }

    @SuppressLint("MissingPermission")
    fun startAdv(
        advertiseMode: Int,
        txPowerLevel: Int,
        isConnect: Boolean,
        timeout: Int,
        callBack: ((Boolean, String) -> Unit)?
    ) {
        // Stored before advertising starts because both the asynchronous manager callbacks and the
        // catch block below read this field, not the parameter.
        this.callBack = callBack
        // Set before the packet is built, since setIncludeDeviceName(true) puts the adapter's name
        // into advertiseData.
        BluetoothUtils.bluetoothAdapter?.setName("DL-Android")
        val advertiseSettings = AdvertiseSettings.Builder()
            .setAdvertiseMode(advertiseMode)
            .setTxPowerLevel(txPowerLevel)
            .setConnectable(isConnect)
            .setTimeout(timeout)
            .build()

        val advertiseData = AdvertiseData.Builder()
            .setIncludeDeviceName(true)
            .setIncludeTxPowerLevel(true)
            .build()

        // The service UUID is sent only in the scan response, so the primary packet carries just
        // the name and TX power.
        val scanResponse = AdvertiseData.Builder()
            .setIncludeTxPowerLevel(false)
            .setIncludeDeviceName(false)
            .addServiceUuid(ParcelUuid(serviceUUID)).build()

        // A thrown exception is logged, isOpen is cleared and callBack is told of the failure.
        try {
            peripheralManager?.startAdvertising(advertiseSettings, advertiseData, scanResponse)
        } catch (e: Exception) {
            Logger.i( "startAdvertise exception: ${e.message}")
            isOpen = false
            this.callBack?.invoke(false,"广播开启失败，原因${e.message}")
        }
    }

    /**
     * Exceptions are only logged here; callBack is not invoked, and isOpen changes only if the
     * manager later reports onAdvertisingStopped.
     */
    fun stopAdvertise() {
        try {
            peripheralManager?.stopAdvertising()
        } catch (e: Exception) {
            Logger.i( "stopAdvertise exception: ${e.message}")
        }

    }
}
