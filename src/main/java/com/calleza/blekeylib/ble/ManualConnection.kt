/*
 * Runs one foreground BLE session from a singleton: startScanBle scans, the first result is
 * connected, SERVICE_DISCOVERED starts the MTU request, and MTU success opens notifications and
 * sends the pairing code for the stored VIN. Instruction-layer output reaches the write
 * characteristic through a SendBleCallBack registered on CONNECTING. Two flags carry the session:
 * mConnectingStatus makes later scan results be ignored, and mStopRequested decides whether a drop
 * reports failure. releaseBle resets both, along with MemoryCache and the InstructManager timers,
 * once the connection is released.
 */
package com.calleza.blekeylib.ble

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Handler
import android.os.Looper
import cn.wandersnail.ble.Connection
import cn.wandersnail.ble.ConnectionState
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.EventObserver
import cn.wandersnail.ble.Request
import cn.wandersnail.ble.callback.MtuChangeCallback
import cn.wandersnail.ble.callback.ScanListener
import cn.wandersnail.ble.callback.WriteCharacteristicCallback
import com.calleza.basealgorithm.util.LogTool
import com.calleza.blekeylib.ble.iwallble.IwallBleManager
import com.calleza.blekeylib.callback.ble.BleStateCallBack
import com.calleza.blekeylib.callback.ble.ConnectVehicleCallBack
import com.calleza.blekeylib.callback.ble.DisConnectVehicleCallBack
import com.calleza.blekeylib.callback.ble.SendBleCallBack
import com.calleza.blekeylib.database.MemoryCache
import com.calleza.blekeylib.database.SPUtil
import com.calleza.blekeylib.dealInstruct.InstructManager
import com.calleza.blekeylib.entity.DKError
import java.util.UUID
import com.calleza.blekeylib.exception.ErrorCode

/**
 * 前台手动连接：按 iBeacon 过滤扫描车辆，连接、发现服务后设置 MTU、打开通知并发送配对码（唤醒指令）。
 * 车端通知交给 InstructManager.splitInstruction 解析，指令层要发送的数据写入写特征值。
 */
class ManualConnection private constructor() {

    companion object {
        @Volatile
        @get:JvmName("instance")
        var instance: ManualConnection? = null
            get() {
                if (field == null) {
                    synchronized(ManualConnection::class.java) {
                        if (field == null) {
                            field = ManualConnection()
                        }
                    }
                }
                return field
            }
            private set

        /**
         * Same object as instance, under a Java-style name.
         */
        fun getInstance(): ManualConnection? = instance
    }

    private val TAG = "ManualConnection"
    private val mainHandler = Handler(Looper.getMainLooper())
    private var mApplication: Application? = null
    private var mBleStateCallBack: BleStateCallBack? = null
    private var mConnectVehicleCallBack: ConnectVehicleCallBack? = null
    private var mDisConnectVehicleCallBack: DisConnectVehicleCallBack? = null
    private var mDevice: Device? = null
    private var mConnection: Connection? = null

    /**
     * 连接中（扫描到设备后不再处理新的扫描结果）
     */
    private var mConnectingStatus = false

    /**
     * 主动断开时不再回调连接失败
     */
    private var mStopRequested = false

    /**
     * A null bleStateCallBack keeps the previously set listener, so calling this again without one
     * does not silence state reports.
     */
    fun initManualConnection(application: Application, bleStateCallBack: BleStateCallBack?) {
        mApplication = application
        if (bleStateCallBack != null) {
            mBleStateCallBack = bleStateCallBack
        }
    }

    /**
     * 开始扫描，扫描到车辆后自动连接
     */
    fun startScanBle(back: ConnectVehicleCallBack?) {
        LogTool.i(TAG, "====开始扫描====")
        mConnectVehicleCallBack = back
        // Both flags are cleared so the next scan result is accepted and a later unrequested
        // disconnect is reported again through onFailure.
        mConnectingStatus = false
        mStopRequested = false
        MemoryCache.getInstance()!!.isScanState = false
        IwallBleManager.instance.startScanBleUUID(scanListener)
    }

    fun stopScanBle() {
        IwallBleManager.instance.stopScanBle()
    }

    /**
     * 断开并释放连接
     */
    fun stopBleConnect(back: DisConnectVehicleCallBack?) {
        LogTool.i(TAG, "====断开蓝牙连接====")
        // Set before anything is released, so the DISCONNECTED event that follows skips the
        // failure report. The disconnect callback is answered in releaseBle, reached from RELEASED
        // when a device is held, or called directly in the else branch.
        mStopRequested = true
        mDisConnectVehicleCallBack = back
        stopScanBle()
        val device = mDevice
        if (device != null) {
            IwallBleManager.instance.releaseConnection(device)
        } else {
            IwallBleManager.instance.releaseAllConnections()
            releaseBle()
        }
    }

    private val scanListener = object : ScanListener {
        override fun onScanStart() {
            LogTool.i(TAG, "====扫描开始====")
        }

        override fun onScanStop() {
            LogTool.i(TAG, "====扫描结束====")
        }

        override fun onScanResult(device: Device, isConnectedBySys: Boolean) {
            // First result wins: later results are ignored until releaseBle clears the flag; the
            // returned handle is kept for the MTU request and for writes.
            if (mConnectingStatus) return
            mConnectingStatus = true
            LogTool.i(TAG, "====扫描到蓝牙设备 ${device.address}====")
            MemoryCache.getInstance()!!.isScanState = true
            mDevice = device
            mConnection = IwallBleManager.instance.startConnectionBle(device, eventObserver)
        }

        override fun onScanError(errorCode: Int, errorMsg: String?) {
            LogTool.e(TAG, "扫描失败 $errorCode $errorMsg")
        }
    }

    private val eventObserver: EventObserver = object : EventObserver {
        override fun onConnectionStateChanged(device: Device) {
            when (device.connectionState) {
                ConnectionState.CONNECTING -> {
                    LogTool.i(TAG, "====正在连接====")
                    // Registered on each CONNECTING event; data the instruction layer sends goes
                    // to writeCharacteristic, which drops it while mConnection is null.
                    InstructManager.instance!!.addBleListener(object : SendBleCallBack {
                        override fun sendBleData(bleSendData: ByteArray?) {
                            writeCharacteristic(bleSendData)
                        }
                    })
                }
                ConnectionState.SERVICE_DISCOVERED -> {
                    LogTool.i(TAG, "====已连接成功发现服务====")
                    mDevice = device
                    setMTU(mConnection)
                }
                ConnectionState.DISCONNECTED -> {
                    LogTool.i(TAG, "====已断开连接====")
                    IwallBleManager.instance.releaseAllConnections()
                    // State 2 is reported on every drop, but onFailure only when the drop was not
                    // asked for through stopBleConnect or already reported by the MTU failure
                    // path.
                    mBleStateCallBack?.onBleState(2)
                    if (!mStopRequested) {
                        mConnectVehicleCallBack?.onFailure(DKError(ErrorCode.CONNECT_ERROR, "蓝牙连接失败"))
                    }
                }
                ConnectionState.RELEASED -> {
                    LogTool.i(TAG, "====连接已释放====")
                    mBleStateCallBack?.onBleState(2)
                    // Cleanup and the disconnect callback run on release, not on DISCONNECTED.
                    releaseBle()
                }
                else -> {}
            }
        }
    }

    private fun setMTU(connection: Connection?) {
        // The request is the stored valid length plus 10, or 120 when none is stored; a stored 200
        // asks for 210.
        var mtu = 110
        if (SPUtil.instance!!.validMTULength > 0) mtu = SPUtil.instance!!.validMTULength
        IwallBleManager.instance.setMTU(connection, mtu + 10, object : MtuChangeCallback {
            override fun onMtuChanged(request: Request, mtu: Int) {
                LogTool.i(TAG, "====MTU修改成功，新值：$mtu ====")
                mBleStateCallBack?.onBleState(1)
                // Notifications are requested before the pairing code is sent, and isFirstWakeUp
                // is set just before sendPairCode.
                IwallBleManager.instance.notifyCharacteristic(
                    connection!!,
                    UUID.fromString(SPUtil.instance!!.bleServiceUUID),
                    UUID.fromString(SPUtil.instance!!.bleReadUUID),
                    true,
                    notificationCallback
                )
                MemoryCache.getInstance()!!.isFirstWakeUp = true
                // vin!! throws if no VIN is stored.
                InstructManager.instance!!.sendPairCode(SPUtil.instance!!.vin!!)
            }

            override fun onRequestFailed(request: Request, failType: Int, gattStatus: Int, value: Any?) {
                LogTool.i(TAG, "====设置MTU失败====")
                // The flag doubles as a once-only guard: the first failure reports CONNECT_ERROR
                // and releases the device, and it also keeps the DISCONNECTED event that follows
                // from reporting again.
                if (mStopRequested) return
                mStopRequested = true
                mConnectVehicleCallBack?.onFailure(DKError(ErrorCode.CONNECT_ERROR, "蓝牙连接失败"))
                mDevice?.let { IwallBleManager.instance.releaseConnection(it) }
            }
        })
    }

    /**
     * 车端通知：在主线程交给指令层解析
     */
    private val notificationCallback = object : BluetoothGattCallback() {
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray
        ) {
            // The parser gets its own copy on the main thread, so it sees this notification's
            // bytes whatever later happens to the passed array.
            val data = value.copyOf()
            mainHandler.post { InstructManager.instance!!.splitInstruction(data) }
        }
    }

    private fun writeCharacteristic(bytes: ByteArray?) {
        // With no live connection the bytes are dropped without any callback.
        val connection = mConnection ?: return
        IwallBleManager.instance.writeCharacteristic(
            bytes,
            connection,
            UUID.fromString(SPUtil.instance!!.bleServiceUUID),
            UUID.fromString(SPUtil.instance!!.bleWriteUUID),
            object : WriteCharacteristicCallback {
                override fun onCharacteristicWrite(request: Request, value: ByteArray) {
                    LogTool.i(TAG, "====写入特征值成功====")
                }

                // Failures are only logged; nothing is passed back to the instruction layer.
                override fun onRequestFailed(request: Request, failType: Int, gattStatus: Int, value: Any?) {
                    LogTool.i(TAG, "====写入特征值失败====")
                }
            }
        )
    }

    /**
     * 连接释放后重置状态，下次连接重新唤醒、认证
     */
    private fun releaseBle() {
        // Clearing the device and connection stops writes, and clearing mConnectingStatus lets the
        // next scan connect; the pairing and timeout timers then stop, and the wake-up, auth and
        // scan flags reset.
        mDevice = null
        mConnection = null
        mConnectingStatus = false
        InstructManager.instance!!.stopPairCode()
        InstructManager.instance!!.stopSendTimeOut()
        InstructManager.instance!!.stopBleConnectTimeOut()
        MemoryCache.getInstance()!!.isFirstWakeUp = true
        MemoryCache.getInstance()!!.AuthVerifyState = false
        MemoryCache.getInstance()!!.isScanState = false
        // The callback is taken and cleared before it is invoked, so one stop request is answered
        // at most once.
        val back = mDisConnectVehicleCallBack
        mDisConnectVehicleCallBack = null
        back?.onSuccess()
    }
}
