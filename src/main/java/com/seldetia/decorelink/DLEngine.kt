/*
 * Public entry point to the SDK: a single lazily created object that forwards every call to the
 * shared DLEngineImp.instance and returns its result unchanged. Only configureSDK does work of its
 * own, checking runtime permissions before it hands the configuration on. The Bluetooth methods
 * rely on that check rather than making their own. Asynchronous results come back through the
 * DLResult lambdas or callback interfaces passed in. DLPrivateEngine holds the same implementation
 * object, so anything set through one facade is held by the object the other uses.
 */
package com.seldetia.decorelink

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.seldetia.decorelink.base.bean.ScanDevice
import com.seldetia.decorelink.base.util.BluetoothRequestPermission
import com.seldetia.decorelink.ble.interfaces.BleCallBack
import com.seldetia.decorelink.ble.interfaces.BleScanResult
import com.seldetia.decorelink.ble.interfaces.BleStateCallBack
import com.seldetia.decorelink.sdk.callback.ApiPublicCallBack
import com.seldetia.decorelink.sdk.callback.DLResult

import kotlin.LazyThreadSafetyMode

class DLEngine private constructor() : DLEngineInterface {
    /**
     * Taken once at construction; since DLEngine is a singleton, this is the only implementation
     * reference it keeps.
     */
    private val implementation = DLEngineImp.instance


    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DLEngine()
        }
    }


    // 仅在DEBUG构建下可访问
    val configure: DLConfigure
        get() = if (BuildConfig.DEBUG){
            // Debug builds read the configuration straight from the implementation. Release builds
            // throw IllegalAccessException instead, so any code reading this property must be
            // guarded by BuildConfig.DEBUG.
            implementation.configure
        }else{
            throw  IllegalAccessException("此对象不可访问，请在初始化SDK时操作配置类")
        }


    /**
     * On API 31 (S) and above it needs BLUETOOTH_CONNECT and then BLUETOOTH_SCAN; below that, only
     * ACCESS_FINE_LOCATION. The first denied permission throws SecurityException and the
     * implementation is never called. For example, on API 33 with SCAN granted but CONNECT denied,
     * the CONNECT message is thrown. The application!! holds for any config from Builder.build(),
     * which rejects a null application.
     */
    override fun configureSDK(configure: DLConfigure): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if ((ContextCompat.checkSelfPermission(
                    configure.application!!,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_DENIED)
            ) {
                throw SecurityException("Need android.permission.BLUETOOTH_CONNECT permission!")
            }

            if ((ContextCompat.checkSelfPermission(
                    configure.application!!,
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_DENIED)
            ) {
                throw SecurityException("Need android.permission.BLUETOOTH_SCAN permission!")
            }
        } else {
            if ((ContextCompat.checkSelfPermission(
                    configure.application!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_DENIED)
            ) {
                throw SecurityException("Need android.permission.ACCESS_FINE_LOCATION permission!")
            }
        }

        return implementation.configureSDK(configure)
    }

    override fun setPublicCallBack(back: ApiPublicCallBack?) {
        implementation.setPublicCallBack(back)
    }


    override fun getSoVersion(): Float {
        return implementation.getSoVersion()
    }


    /**
     * The scan and connection methods make no permission check of their own. The lint warning is
     * suppressed, and they rely on the permissions having been present when configureSDK ran.
     */
    @BluetoothRequestPermission
    @SuppressLint("MissingPermission")
    override fun startBleScan(scanResult: BleScanResult) {
        implementation.startBleScan(scanResult)
    }

    @BluetoothRequestPermission
    @SuppressLint("MissingPermission")
    override fun stopBleScan() {
        implementation.stopBleScan()
    }

    @BluetoothRequestPermission
    @SuppressLint("MissingPermission")
    override fun connectBleDevice(device: ScanDevice?, back: BleCallBack?) {
        return implementation.connectBleDevice(device, back)
    }


    @BluetoothRequestPermission
    @SuppressLint("MissingPermission")
    override fun disConnectBle(back: BleCallBack?) {
        return implementation.disConnectBle(back)
    }


    @BluetoothRequestPermission
    @SuppressLint("MissingPermission")
    fun disConnectBle() {
        implementation.disConnectBle(null)
    }


    override fun bleWillDisconnect() {
        implementation.bleWillDisconnect()
    }


    override fun addBleStateCallBack(back: BleStateCallBack?) {
        implementation.addBleStateCallBack(back)
    }


    override fun ApiCarControllTimeoutLog(timeout: Int, count: Int) {
        implementation.ApiCarControllTimeoutLog(timeout, count)
    }


    override fun addRssiCallBack(function: ((DLResult) -> Unit)?) {
        implementation.addRssiCallBack(function)
    }

    override fun bleManagerState(back: BleCallBack?) {
        implementation.bleManagerState(back)
    }

    override fun bleBondState(back: BleCallBack?) {
        implementation.bleBondState(back)
    }

    override fun updateBleLog(logLevel: Int) {
        implementation.updateBleLog(logLevel)
    }


    override fun updateKeyLog(type: Int, level: Int, callBack: (DLResult) -> Unit) {
        implementation.updateKeyLog(type, level, callBack)
    }


    override fun setSelfCalibrationLevel(level: Int, callBack: (DLResult) -> Unit) {
        implementation.setSelfCalibrationLevel(level, callBack)
    }


    override fun getPairCode(device: ScanDevice?): String? {
        return implementation.getPairCode(device)
    }


    override fun bleVersionNegotiationPass(function: ((DLResult) -> Unit)?) {
        implementation.bleVersionNegotiationPass(function)
    }


    override fun setCurrentUser(phone: String): Boolean {
        return implementation.setCurrentUser(phone)
    }

    override fun syncKeys(callBack: (DLResult) -> Unit) {
        implementation.syncKeys(callBack)
    }

    override fun syncKeyOtherPlatform(callBack: (DLResult) -> Unit) {
        implementation.syncKeyOtherPlatform(callBack)
    }

    override fun activationKey(callBack: (DLResult) -> Unit) {
        implementation.activationKey(callBack)
    }

    override fun openKey(vin: String, callBack: (DLResult) -> Unit) {
        implementation.openKey(vin, callBack)
    }

    override fun shareKey(
        kpre: ByteArray, startTime: String, endTime: String, phone: String,
        vin: String, keyId: String, shareDeviceFinger: String, callBack: (DLResult) -> Unit
    ) {
        implementation.shareKey(
            kpre,
            startTime,
            endTime,
            phone,
            vin,
            keyId,
            shareDeviceFinger,
            callBack
        )
    }

    override fun revokeKey(keyId: String, callBack: (DLResult) -> Unit) {
        implementation.revokeKey(keyId, callBack)
    }

    /**
     * 删除车辆的一把钥匙（按钥匙 id 撤销）
     */
    fun deleteKey(vin: String?, keyId: String, keySlot: Int, sync: Boolean, callBack: (DLResult) -> Unit) {
        implementation.revokeKey(keyId, callBack)
    }

    /**
     * 设置蓝牙便携（便捷）模式入口，0 关闭
     */
    fun setNBluetoothPortableEntry(entry: Int, callBack: (DLResult) -> Unit) {
        implementation.setNBluetoothPortableEntry(entry, callBack)
    }


    override fun personalInfoSet(type: Int, value: String?, callBack: (DLResult) -> Unit) {
        implementation.personalInfoSet(type, value, callBack)
    }


    override fun vehicleControl(
        ctlValue: Int,
        gear: Int,
        timeOut: Long?,
        callBack: (DLResult) -> Unit
    ) {
        // A Kotlin call that leaves out timeOut gets the interface default of 6000L. An explicit
        // null is forwarded as null and is not replaced by that default.
        implementation.vehicleControl(ctlValue, gear, timeOut, callBack)
    }


    override fun setBleState(bleState: Int) {
        implementation.setBleState(bleState)
    }


    override fun selectKey(keyId: String, callBack: (DLResult) -> Unit) {
        implementation.selectKey(keyId, callBack)
    }


    override fun calibrationDataIsExist(vin: String, callBack: (DLResult) -> Unit) {
        implementation.calibrationDataIsExist(vin, callBack)
    }
}
