/*
 * Bridges the SDK's BLE interface to BluetoothCentralManager for scanning, connecting,
 * disconnecting, writing data and advertising. A connection runs as a chain of callbacks: services
 * discovered, then an MTU request, then notifications on the bond characteristic, then
 * notifications on the data characteristic. Each step updates the shared bleInfo record and
 * reports it through connectCallBack and bleConnectStatusListener. Notifications on the data
 * characteristic go onto a blocking queue. A background thread, started in init, drains that queue
 * and passes each item to every registered BleChangeStatus listener.
 */
package com.seldetia.decorelink

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresPermission
import com.seldetia.decorelink.base.bean.NotifyBean
import com.seldetia.decorelink.base.bean.ScanDevice
import com.seldetia.decorelink.base.util.BluetoothRequestPermission
import com.seldetia.decorelink.base.util.BluetoothUtils
import com.seldetia.decorelink.base.util.HexUtil
import com.seldetia.decorelink.base.util.Logger
import com.seldetia.decorelink.base.util.TlvParseUtil
import com.seldetia.decorelink.ble.blessed.BluetoothCentralManager
import com.seldetia.decorelink.ble.blessed.BluetoothPeripheral
import com.seldetia.decorelink.ble.blessed.callback.BluetoothCentralManagerCallback
import com.seldetia.decorelink.ble.blessed.callback.BluetoothPeripheralCallback
import com.seldetia.decorelink.ble.blessed.enums.GattStatus
import com.seldetia.decorelink.ble.blessed.enums.HciStatus
import com.seldetia.decorelink.ble.blessed.enums.WriteType
import com.seldetia.decorelink.ble.interfaces.BleCallBack
import com.seldetia.decorelink.ble.interfaces.BleChangeStatus
import com.seldetia.decorelink.ble.interfaces.BleScanResult
import com.seldetia.decorelink.ble.interfaces.BleStateCallBack
import com.seldetia.decorelink.ble.interfaces.BluetoothStateChangeListener
import com.seldetia.decorelink.ble.interfaces.DeCoreLinkBleSDKCallBack
import com.seldetia.decorelink.ble.library.BleAdvUtil
import com.seldetia.decorelink.ble.library.BluetoothReceiver
import com.seldetia.decorelink.sqlite.bean.FaultLogErrorID
import com.seldetia.decorelink.sqlite.bean.FaultLogUtils
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

/**
 * Each callback slot holds one listener, so setting a slot replaces the previous listener.
 * sdkNotify is the only slot that holds several listeners.
 */
class DLBleMainImap : DeCoreLinkBleSDKCallBack {
    companion object {
        const val ARG_BOND = 1
        const val ARG_READ = 2
        /**
         * The MTU size requested in onServicesDiscovered. Setting up notifications waits until
         * onMtuChanged reports the result of this request.
         */
        const val MTU = 160
        /**
         * Hex prefixes tested against the start of a scan record's hex string in
         * onDiscoveredPeripheral. A device passes the filter if either prefix matches.
         */
        const val ANDROID_BOARD = "0201061009"
        const val ANDROID_BOARD2 = "1009"
    }

    /**
     * Every access synchronizes on the list itself. notifyData loops over a copy, so a listener
     * can add or remove itself during delivery without a ConcurrentModificationException.
     */
    private val sdkNotify: ArrayList<BleChangeStatus> = ArrayList<BleChangeStatus>()
    var bleStateListener: BleStateCallBack? = null
    var bleConnectStatusListener: BleCallBack? = null
    /**
     * Set by connectBle and called at each connection step (failure, break, services found, notify
     * result, bond change). A single connect attempt can therefore invoke it several times with
     * the same bleInfo object.
     */
    var connectCallBack: BleCallBack? = null
    var disConnectCallBack: BleCallBack? = null
    private var scanCallback: BleScanResult? = null
    var bondListener: BleCallBack? = null

    /**
     * Filled by onCharacteristicUpdate and drained by the thread from startThread, so listener
     * code runs on that thread and not inside the peripheral callback.
     */
    private val bleBlockingQueue = LinkedBlockingQueue<NotifyBean>()
    private val bleReceiver = BluetoothReceiver()

    private val advUtil = BleAdvUtil()

    @Volatile
    var bleInfo: ScanDevice? = null

    private val bluetoothCentralManagerCallback: BluetoothCentralManagerCallback =
        object : BluetoothCentralManagerCallback() {
            override fun onBluetoothAdapterStateChanged(state: Int) {
                bleStateListener?.result(state)
            }

            override fun onConnectedPeripheral(peripheral: BluetoothPeripheral) {
                Logger.d("已连接")
            }

            // Reports the failure through connectCallBack with bleInfo unchanged. An advertising
            // timeout is logged as a connect timeout, SUCCESS logs nothing, and any other status
            // is logged as a connect error.
            override fun onConnectionFailed(peripheral: BluetoothPeripheral, status: HciStatus) {
                Logger.d("连接失败:" + status.name + "-" + status.value)
                callConnectCallBack(bleInfo)
                when (status) {
                    HciStatus.SUCCESS -> {}
                    HciStatus.ADVERTISING_TIMEOUT -> {
                        FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_CONNECT_TIMEOUT)
                    }

                    else -> {
                        FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_CONNECT_ERROR)
                    }
                }
            }

            // Only these four HCI statuses write a fault log entry; other statuses skip straight
            // to the shared cleanup below.
            override fun onDisconnectedPeripheral(peripheral: BluetoothPeripheral, status: HciStatus) {
                Logger.d("已断开:status=" + status.value)
                if (status.value == HciStatus.CONNECTION_FAILED_ESTABLISHMENT.value) {
                    FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_DISCONNECT_ERROR)
                } else if (status.value == HciStatus.AUTHENTICATION_FAILURE.value) {
                    FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_CONNECT_ERROR)
                } else if (status.value == HciStatus.CONNECTION_TERMINATED_BY_LOCAL_HOST.value) {
                    FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_IGNORED)
                } else if (status.value == HciStatus.CONNECTION_TIMEOUT.value) {
                    FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_CONNECT_TIMEOUT)
                }

                // The cleanup runs for every status: stop advertising, mark bleInfo disconnected,
                // then inform the engine and both callbacks.
                closeAdv()
                bleInfo?.status = Constants.STATUS_DISCONNECTED
                DLEngine.instance.setBleState(1)
                disConnectCallBack?.result(bleInfo)
                // Cleared after one use, so a later disconnect does not call the same callback
                // again.
                disConnectCallBack = null
                bleConnectStatusListener?.result(bleInfo)

                peripheral.clearServicesCache()
                // 以下状态不上报蓝牙日志
                val ignoreStatusList: List<HciStatus> = listOf(
                    HciStatus.SUCCESS,
                    HciStatus.UNKNOWN_STATUS_CODE,
                    HciStatus.FAILURE_REGISTERING_CLIENT
                )
                // Statuses in this list skip only updateBleLog. The listeners above have already
                // been told about the disconnect.
                if (ignoreStatusList.contains(status)) {
                    return
                }
                DLEngine.instance.updateBleLog(status.value)
            }

            @BluetoothRequestPermission
            @SuppressLint("MissingPermission")
            override fun onDiscoveredPeripheral(peripheral: BluetoothPeripheral, scanResult: ScanResult) {
                // Drops devices with no name, and devices whose raw scan record does not start
                // with ANDROID_BOARD or ANDROID_BOARD2.
                if (scanResult.device.name.isNullOrEmpty() || !(
                            HexUtil.toHexString(scanResult.scanRecord?.bytes).startsWith(ANDROID_BOARD)
                                    ||
                                    HexUtil.toHexString(scanResult.scanRecord?.bytes).startsWith(ANDROID_BOARD2)
                            )
                ) {
                    return
                }
                Logger.d("扫描到设备，名称:" + scanResult.device.name + " mac:" + scanResult.device.address)
                // Results are forwarded only after scan() has stored a callback. TlvParseUtil
                // turns the ScanResult into the form the callback receives.
                scanCallback?.let {
                    TlvParseUtil.setBleScanResult(true, scanResult, it)
                }
            }
        }

    /**
     * Central manager callbacks are delivered through a Handler on the main looper.
     */
    private var centralManager: BluetoothCentralManager? =
        BluetoothCentralManager(bluetoothCentralManagerCallback, Handler(Looper.getMainLooper()))

    /**
     * Each instance starts one consumer thread when it is constructed, so queued notifications are
     * delivered for as long as the object exists.
     */
    init {
        startThread()
    }

    private fun callConnectCallBack(device: ScanDevice?) {
        connectCallBack?.result(device)
    }

    private val peripheralCallback: BluetoothPeripheralCallback = object : BluetoothPeripheralCallback() {
        // Stores the raw status value in bleInfo.status, then reports it through connectCallBack.
        override fun onConnectBreak(status: Int) {
            bleInfo?.status = status
            Logger.d("蓝牙尝试连接失败：status=" + bleInfo?.status.toString())
            callConnectCallBack(bleInfo)
        }

        // Step two of the chain, after onServicesDiscovered has requested the MTU. On success it
        // enables notify on the bond characteristic; on failure it disconnects without a callback.
        override fun onMtuChanged(peripheral: BluetoothPeripheral, mtu: Int, status: GattStatus) {
            super.onMtuChanged(peripheral, mtu, status)
            if (status == GattStatus.SUCCESS) {
                Logger.d("MTU协商成功，开始打开notify")
                // A missing bond service is only logged by listing the UUIDs found. Execution
                // still falls through to setNotify below.
                if (peripheral.getService(serviceBondUUID) == null) {
                    Logger.d("没有发现配对服务，service列表：")
                    for (blPService in peripheral.services) {
                        Logger.d(blPService.uuid.toString())
                    }
                } else {
                    // The service exists but the bond characteristic does not: this logs an init
                    // fault and stops the chain, so the data channel is never enabled.
                    if (peripheral.getCharacteristic(serviceBondUUID, characteristicBondUUID) == null) {
                        Logger.d("没找到配对特征，尝试直接监听")
                        FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_INIT_ERROR)
                        return
                    }
                }
                // setNotify returning false means the request could not start, so the connection
                // is torn down through disConnectBle with no callback.
                if (!peripheral.setNotify(serviceBondUUID, characteristicBondUUID, true)) {
                    Logger.d("打开notify失败,连接已断开")
                    disConnectBle(null)
                }
            } else {
                Logger.d("MTU协商失败，连接已断开")
                disConnectBle(null)
            }
        }

        // Reports STATUS_CONNECTED as soon as services are found, before the MTU and notifications
        // are ready. Listeners therefore see this status before BLE_NOTIFY_SUCCESS or
        // BLE_NOTIFY_FAILD.
        override fun onServicesDiscovered(peripheral: BluetoothPeripheral) {
            peripheral.requestMtu(MTU)
            bleInfo?.status = Constants.STATUS_CONNECTED
            DLEngine.instance.setBleState(0)
            callConnectCallBack(bleInfo)
            bleConnectStatusListener?.result(bleInfo)
        }

        override fun onNotificationStateUpdate(
            peripheral: BluetoothPeripheral,
            characteristic: BluetoothGattCharacteristic,
            status: GattStatus
        ) {
            Logger.d(characteristic.uuid.toString() + " 监听成功？" + (status == GattStatus.SUCCESS))
            // The bond notification result starts the data channel. Its status is only logged, so
            // the data channel is enabled even if the bond notify failed.
            if (characteristic.uuid == characteristicBondUUID) {
                // 配对通道
                //打开notify收发通道
                if (peripheral.getService(serviceUUID) == null) {
                    Logger.d("没有发现收发服务，service列表：")
                    for (blPService in peripheral.services) {
                        Logger.d(blPService.uuid.toString())
                    }
                } else {
                    if (peripheral.getCharacteristic(serviceUUID, characteristicUUID) == null) {
                        Logger.d("没找到收发特征，尝试直接监听")
                        FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_INIT_ERROR)
                        return
                    }
                }
                peripheral.setNotify(serviceUUID, characteristicUUID, true)
            }
            // The data channel result is the last step of the chain. It sets the final notify
            // status and reports it to both connection listeners.
            if (characteristic.uuid == characteristicUUID) {
                // 收发通道
                if (status == GattStatus.SUCCESS) {
                    // 设置为已连接
                    bleInfo?.status = Constants.BLE_NOTIFY_SUCCESS
                } else {
                    bleInfo?.status = Constants.BLE_NOTIFY_FAILD
                    FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_LISTENER_ERROR)
                }
                callConnectCallBack(bleInfo)
                bleConnectStatusListener?.result(bleInfo)
            }
        }

        // Every bond event goes through changeBondStatus, which updates bleInfo.bondStatus and
        // notifies both bondListener and connectCallBack.
        override fun onBondingStarted(peripheral: BluetoothPeripheral) {
            changeBondStatus(4)
        }

        override fun onBondingSucceeded(peripheral: BluetoothPeripheral) {
            changeBondStatus(Constants.BLE_BOND_SUCCESS)
        }

        override fun onBondingFailed(peripheral: BluetoothPeripheral) {
            changeBondStatus(Constants.BLE_BOND_ERROR)
        }

        override fun onBondLost(peripheral: BluetoothPeripheral) {
            changeBondStatus(Constants.BLE_NOT_BOND)
        }

        override fun onCharacteristicUpdate(
            peripheral: BluetoothPeripheral,
            value: ByteArray,
            characteristic: BluetoothGattCharacteristic,
            status: GattStatus
        ) {
            val hexString = HexUtil.toHexString(value)
            // Messages on the bond characteristic are only logged. All other updates are queued
            // and tagged with characteristicUUID, whichever characteristic sent them.
            if (characteristic.uuid == characteristicBondUUID) {
                Logger.d("收到配对状态消息：$hexString")
                return
            }
            Logger.d("收到蓝牙发送消息：$hexString")
            bleBlockingQueue.offer(NotifyBean(characteristicUUID, value))
        }
        override fun onConnectionUpdated(peripheral: BluetoothPeripheral, interval: Int, latency: Int, timeout: Int, status: GattStatus) {
            super.onConnectionUpdated(peripheral, interval, latency, timeout, status)
            Logger.d("蓝牙外设连接参数改变，interval = $interval,latency = $latency,status = $status")
        }
    }

    /**
     * If bleInfo is null, the update is skipped but both listeners are still called, with null.
     */
    private fun changeBondStatus(bondStatus: Int) {
        Logger.d("蓝牙回调：bondStatus = $bondStatus, status = ${bleInfo?.status}")
        bleInfo?.apply { this.bondStatus = bondStatus }
        bondListener?.result(bleInfo)
        callConnectCallBack(bleInfo)
    }

    /**
     * take() blocks while the queue is empty, so the thread waits until a notification arrives.
     * Items are delivered one at a time, in arrival order.
     */
    private fun startThread() {
        thread(start = true) {
            while (true) {
                val temp = bleBlockingQueue.take()
                notifyData(temp.character, temp.value)
            }
        }
    }

    override fun addBleStateCallBack(bleStateListener: BleStateCallBack?) {
        this.bleStateListener = bleStateListener
    }

    override fun addBondStatusCallBack(bondListener: BleCallBack?) {
        this.bondListener = bondListener
    }

    /**
     * Passing null unregisters the listener; the log line records which case happened.
     */
    override fun addConnStatusCallBack(bleConnectStatusListener: BleCallBack?) {
        val log = if (bleConnectStatusListener == null) {
            "App注销蓝牙状态回调"
        } else {
            "App注册蓝牙状态回调"
        }
        Logger.d(log)
        this.bleConnectStatusListener = bleConnectStatusListener
    }

    override fun addSdkNotifyData(valueChange: BleChangeStatus) {
        synchronized(sdkNotify) { sdkNotify.add(valueChange) }
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    @BluetoothRequestPermission
    override fun connectBle(bleInfo: ScanDevice?, bleCallBack: BleCallBack?) {
        // Both precondition failures (no BLE support, or a null or empty vin) return early. They
        // call bleCallBack with the given bleInfo and leave the stored state unchanged.
        if (!BluetoothUtils.isBleSupported()) {
            Logger.d("当前设备不支持蓝牙")
            FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_NOT_SUPPORT)
            bleCallBack?.result(bleInfo)
            return
        }
        if (bleInfo?.vin.isNullOrEmpty()) {
            Logger.d("vin为空，无法连接")
            bleCallBack?.result(bleInfo)
            return
        }
        Logger.d("开始连接蓝牙:" + bleInfo?.mac)
        this.bleInfo = bleInfo
        this.connectCallBack = bleCallBack
        // If Bluetooth is off, this registers a state listener and asks the system to turn
        // Bluetooth on. When it is enabled, connectBle runs again with the stored bleInfo; if it
        // is refused, a fault is logged and bleCallBack is called.
        if (!BluetoothUtils.isBluetoothEnabled()) {
            val mBluetoothStateListener: BluetoothStateChangeListener =
                object : BluetoothStateChangeListener {
                    override fun onBluetoothStateChange(enable: Boolean) {
                        if (enable) {
                            bleReceiver.register(this::class.java.name, null)
                            if (this@DLBleMainImap.bleInfo != null) {
                                connectBle(this@DLBleMainImap.bleInfo, bleCallBack)
                            }
                        } else {
                            Logger.d("系统蓝牙关闭，无法连接BLE")
                            FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_NOT_OPEN)
                            bleCallBack?.result(this@DLBleMainImap.bleInfo)
                        }
                    }
                }
            bleReceiver.register(DLBleMainImap::class.java.name, mBluetoothStateListener)
            BluetoothUtils.openBluetooth()
            return
        }
        try {
            // A null mac becomes an empty string. If getPeripheral returns null, nothing connects
            // and no callback fires.
            this.centralManager?.apply {
                getPeripheral(bleInfo?.mac ?: "")?.let {
                    this@DLBleMainImap.centralManager?.connectPeripheral(it, peripheralCallback)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            bleCallBack?.result(this.bleInfo)
        }
    }

    /**
     * The callback is kept for onDisconnectedPeripheral, which calls it and then clears it.
     */
    override fun disConnectBle(disConnectCallBack: BleCallBack?) {
        Logger.d("开始断开蓝牙")
        this.disConnectCallBack = disConnectCallBack
        // With nothing to query, the caller gets an empty ScanDevice at once.
        if (centralManager?.connectedPeripherals == null) {
            disConnectCallBack?.result(ScanDevice())
            return
        }
        DLEngine.instance.bleWillDisconnect()
        // The engine is told first. The cancellation runs 500 ms later on the main looper, and
        // only when bleInfo has a mac.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                bleInfo?.mac?.let {
                    this.centralManager?.apply {
                        getPeripheral(it)?.let { peripheral -> cancelConnection(peripheral) }
                    }
                }
                return@postDelayed
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return@postDelayed
            }
        }, 500)
    }

    /**
     * True only when bleInfo exists and its status is exactly 16 or 3.
     */
    override fun isConnectBleStatus(): Boolean {
        return bleInfo != null && listOf(16, 3).contains(bleInfo!!.status)
    }

    override fun advStatus(): Boolean {
        return advUtil.isOpen
    }

    override fun closeAdv() {
        advUtil.stopAdvertise()
    }

    /**
     * Copies the listener list under the lock and calls each listener outside it, so a slow
     * listener does not block add or remove calls.
     */
    fun notifyData(uuid: UUID?, value: ByteArray?) {
        Logger.d("收到蓝牙原始数据内容: "+HexUtil.toHexString(value))
        for (item in synchronized(sdkNotify) { ArrayList(sdkNotify) }) {
            item.notifyData(uuid, value)
        }
    }

    override fun removeSdkNotifyData(valueChange: BleChangeStatus) {
        synchronized(sdkNotify) { sdkNotify.remove(valueChange) }
    }

    @SuppressLint("MissingPermission")
    @BluetoothRequestPermission
    override fun scan(bleScanResult: BleScanResult) {
        Logger.d("开始扫描")
        // Follows the same pattern as connectBle. If Bluetooth is unsupported, onError is called.
        // If the user refuses to enable Bluetooth, only a fault is logged and bleScanResult is
        // never told.
        if (!BluetoothUtils.isBleSupported()) {
            FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_NOT_SUPPORT)
            bleScanResult.onError("扫描失败，当前设备不支持蓝牙")
            return
        }
        if (!BluetoothUtils.isBluetoothEnabled()) {
            val mBluetoothStateListener: BluetoothStateChangeListener =
                object : BluetoothStateChangeListener {
                    override fun onBluetoothStateChange(enable: Boolean) {
                        if (enable) {
                            bleReceiver.register(this::class.java.name, null)
                            scan(bleScanResult)
                        } else {
                            FaultLogUtils.communicationFaultLog(FaultLogErrorID.BLUETOOTH_NOT_OPEN)
                        }
                    }
                }
            bleReceiver.register(DLBleMainImap::class.java.name, mBluetoothStateListener)
            BluetoothUtils.openBluetooth()
            return
        }
        // The callback is stored before scanning starts, so onDiscoveredPeripheral can route
        // results to it. The scan is limited to devices advertising serviceUUID.
        scanCallback = bleScanResult
        this.centralManager?.scanForPeripheralsWithServices(listOf(serviceUUID))
    }

    @RequiresPermission("android.permission.BLUETOOTH_SCAN")
    override fun stopScan() {
        this.centralManager?.stopScan()
        Logger.d("停止扫描")
    }

    override fun writeData(value: ByteArray?) {
        // Any status other than STATUS_DISCONNECTED passes this check, including states reached
        // before notifications are ready.
        if (bleInfo == null || bleInfo?.status == Constants.STATUS_DISCONNECTED) {
            Logger.d("ble send error:蓝牙信息为空或蓝牙未连接")
            return
        }
        try {
            val bluetoothPeripheral = this.centralManager?.getPeripheral(bleInfo?.mac ?: "")
            bluetoothPeripheral?.let {
                if (it.getCharacteristic(serviceUUID, writeCharacteristicUUID) == null) {
                    Logger.d("未找到写入特征")
                    return
                }
                // A null value is sent as an empty array. The write uses WITHOUT_RESPONSE, so no
                // confirmation is waited for here.
                it.writeCharacteristic(
                    serviceUUID,
                    writeCharacteristicUUID, value ?: ByteArray(0), WriteType.WITHOUT_RESPONSE
                )
            } ?: Logger.d("未找到Peripheral")
        } catch (e: Exception) {
            Logger.d("发送消息失败")
            e.printStackTrace()
        }
    }

    /**
     * Passes duration and callback to BleAdvUtil.startAdv with fixed leading arguments. advStatus
     * reads the result through advUtil.isOpen, and any disconnect stops advertising through
     * closeAdv.
     */
    override fun startAdv(duration: Int, callback: ((Boolean, String) -> Unit)?) {
        advUtil.startAdv(2, 3, false, duration, callback)
    }
}
