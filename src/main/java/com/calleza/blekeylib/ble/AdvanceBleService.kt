/*
 * A foreground service that keeps a Bluetooth LE key link to a vehicle alive. onStartCommand reads
 * a "type" extra to start a filtered scan ("1"), tear everything down ("-1") or connect to a given
 * address ("2"). It also takes scan results that the system delivers through the PendingIntent
 * built in onCreate. Connections go through IwallBleManager with eventObserver, and the observer's
 * state changes drive MTU setup, notification subscription, pairing and cleanup. The shared flag
 * mConnectingStatus lets one attempt start at a time, and bound clients register their callbacks
 * through ControlBinder.
 */
package com.calleza.blekeylib.ble

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import common.HexConverter

import cn.wandersnail.ble.Connection
import cn.wandersnail.ble.ConnectionState
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.EventObserver
import cn.wandersnail.ble.Request
import cn.wandersnail.ble.callback.MtuChangeCallback
import cn.wandersnail.ble.callback.WriteCharacteristicCallback
import cn.wandersnail.commons.observer.Observe
import cn.wandersnail.commons.poster.RunOn
import cn.wandersnail.commons.poster.Tag
import cn.wandersnail.commons.poster.ThreadMode

import com.calleza.blekeylib.R
import com.calleza.blekeylib.ble.iwallble.IwallBleConfig
import com.calleza.blekeylib.ble.iwallble.IwallBleManager
import com.calleza.blekeylib.callback.ble.BleStateCallBack
import com.calleza.blekeylib.callback.ble.ConnectVehicleCallBack
import com.calleza.blekeylib.callback.ble.SendBleCallBack
import com.calleza.blekeylib.callback.ble.StopKeepLiveCallBack
import com.calleza.blekeylib.database.MemoryCache
import com.calleza.blekeylib.database.SPUtil
import com.calleza.blekeylib.dealInstruct.InstructManager
import com.calleza.blekeylib.entity.DKError
import com.calleza.basealgorithm.util.LogTool

import java.util.ArrayList
import java.util.UUID
import com.calleza.blekeylib.exception.ErrorCode

class AdvanceBleService : Service() {

    private val TAG ="AdvanceBleService"
    private var mBinder: ControlBinder? = null
    private var mBleStateCallBack: BleStateCallBack? = null
    private var mStopKeepLiveCallBack: StopKeepLiveCallBack? = null
    /**
     * Built in onCreate and passed to the scan filter, so scan hits restart this service with the
     * result list. bleStopScan uses the same object to stop that scan.
     */
    private var mPendingIntent: PendingIntent? = null
    private val mIwallBleConfig = IwallBleConfig.getInstance()

    /**
     * 服务通知
     */
    private var mBleNotificationManager: NotificationManager? = null

    /**
     * 扫描到的设备
     */
    private var mDevice: Device? = null

    /**
     * 蓝牙连接
     */
    private var mConnection: Connection? = null

    /**
     * 连接状态
     */
    private var mConnectingStatus = false

    /**
     * 扫描结果 PendingIntent 请求码
     */
    private val REQUEST_CODE_BLE_SERVICE = 1

    /**
     * 蓝牙连接连接状态监听
     */
    private var mConnectVehicleCallBack: ConnectVehicleCallBack? = null

    /**
     * 蓝牙控制来源 5.主动开启扫描连接 6.停止保活
     */
    private var dealBleType = 0

    /**
     * Scan hits and GATT notifications are posted to this main-looper handler, so the
     * connecting-flag checks and InstructManager calls run on the main thread.
     */
    private val mServiceMainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns null if onCreate's try block failed before ControlBinder was created.
     */
    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate() {
        super.onCreate()
        //初始化通知
        showNotification()
        //初始化服务控制器
        try {
            // On Android 12 and later a PendingIntent must declare its mutability. It is mutable
            // here because the system fills in the scan result extras when it fires it.
            var flag = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = flag or PendingIntent.FLAG_MUTABLE
            }
            // This intent has an action but no "type" extra. When it fires, onStartCommand skips
            // the type branches and reaches the scan-result handling.
            mPendingIntent = PendingIntent.getForegroundService(
                this,
                REQUEST_CODE_BLE_SERVICE,
                Intent("com.example.advance.BleService").setPackage(packageName),
                flag
            )
            // Created after the PendingIntent, so if getForegroundService throws, mBinder stays
            // null and binding returns no controller.
            mBinder = ControlBinder()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set only by setBleServiceCallBack.
     */
    private var adapter: BluetoothAdapter? = null

    /**
     * 服务控制器 绑定该类关联页面
     */
    inner class ControlBinder : Binder() {
        /**
         * 设置服务器监听
         */
        fun setBleServiceCallBack(bleStateCallBack: BleStateCallBack?) {
            //初始化蓝牙控制系统
            if (bleStateCallBack != null) {
                LogTool.i(TAG,"初始化服务控制器")
                // A null argument keeps the previous callback, but the adapter lookup and the
                // enabled check below still run.
                mBleStateCallBack = bleStateCallBack
            }
            val mBluetoothManager: BluetoothManager =
                this@AdvanceBleService.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
            // When the adapter is off, clients get state 2, the same value the DISCONNECTED branch
            // reports.
            adapter = mBluetoothManager.adapter
            //检查蓝牙是否可用
            if (!adapter!!.isEnabled) {
                //初始化蓝牙状态
                mBleStateCallBack?.onBleState(2)
            }
        }

        /**
         * 蓝牙连接连接状态监听
         */
        fun connectVehicleListener(events: ConnectVehicleCallBack?) {
            // Passing null clears the listener, and disconnect failures then go unreported.
            mConnectVehicleCallBack = events
        }

        fun stopKeepLiveListener(stopKeepLiveCallBack: StopKeepLiveCallBack) {
            mStopKeepLiveCallBack = stopKeepLiveCallBack
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogTool.i(TAG,"====onStartCommand====")
        try {
            showNotification()
            if (intent != null) {
                // Only one branch runs, and the "type" extra is read again for each comparison.
                when {
                    "1" == intent.getStringExtra("type") -> {
                        LogTool.i("开启服务")
                        startScanBle()
                    }
                    "-1" == intent.getStringExtra("type") -> {
                        // Value 6 stops DISCONNECTED from calling mConnectVehicleCallBack, which
                        // fires only while dealBleType is 5. The teardown runs in order:
                        // disconnect, stop scanning, then stop the service and notify the caller.
                        dealBleType = 6
                        LogTool.i("关闭服务")
                        //断开设备
                        bleDisConnected()
                        //停止扫描
                        bleStopScan()
                        //关闭服务 取消渠道
                        clearNotifiyChannel()
                    }
                    "2" == intent.getStringExtra("type") -> {
                        val bleAddress = intent.getStringExtra("address")
                        LogTool.i("从普通广播过来 蓝牙连接状态 ${mConnectingStatus}")
                        // The flag is set before the state check, so a repeated type-2 start
                        // cannot open a second link while this one is pending.
                        if (!mConnectingStatus){
                            mConnectingStatus = true
                            //正常连接蓝牙
                            if (IwallBleManager.instance.getBleState() != 1){
                                LogTool.i("====蓝牙状态正常连接，蓝牙状态====${IwallBleManager.instance.getBleState()}")
                                startConnectionBle(bleAddress)
                            }
                        }
                    }
                }
                // Intents with no action stop here. The scan PendingIntent's intent has an action,
                // so its deliveries go on to the result list.
                if (intent.action == null) {
                    return Service.START_STICKY
                }
                val scanResults = ArrayList<ScanResult>()
                // The system fills this extra when a PendingIntent scan fires. A null or empty
                // list skips connecting.
                val mScanResult = intent.getSerializableExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT) as List<ScanResult>?
                if (mScanResult?.isNotEmpty() == true) {
                    scanResults.addAll(mScanResult)
                    for (scanResult in scanResults) {
                        // mDevice is overwritten for each result before any posted runnable runs,
                        // so all runnables see the last device. With results A and B, mDevice
                        // becomes B and two runnables are posted. The first connects to B, and the
                        // second finds the flag already set and does nothing.
                        mDevice = Device(scanResult.device)
                        mServiceMainHandler.post {
                            if (!mConnectingStatus){
                                mConnectingStatus = true
                                LogTool.i("====扫描到蓝牙设备====蓝牙状态====${IwallBleManager.instance.getBleState()}")
                                //正常连接蓝牙
                                if (IwallBleManager.instance.getBleState() != 1) {
                                    startConnectionBle(mDevice)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent, which the null check above handles.
        return Service.START_STICKY
    }

    /**
     * 设备断开连接
     */
    private fun bleDisConnected() {
        LogTool.i("调用断开蓝牙连接")
        // Only the device recorded in mDevice is disconnected. The field is cleared so that a
        // later scan result or SERVICE_DISCOVERED sets it again.
        if (mDevice != null) {
            IwallBleManager.instance.disConnection(mDevice!!)
            //重置数据
            mDevice = null
        }
    }

    /**
     * 停止扫描
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.O)
    private fun bleStopScan() {
        LogTool.i(TAG,"====停止扫描====")
        try {
            val mBluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
            val mBluetoothAdapter = mBluetoothManager.adapter
            // The scanner is null while Bluetooth is off, and then nothing is stopped. Both the
            // PendingIntent scan and the config's callback scan are stopped.
            if (mPendingIntent != null && mBluetoothAdapter.bluetoothLeScanner != null) {
                mBluetoothAdapter.bluetoothLeScanner.stopScan(mPendingIntent)
                mBluetoothAdapter.bluetoothLeScanner.stopScan(mIwallBleConfig.scanCallback)
                LogTool.i(TAG,"====已经停止扫描====")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 清除通知
     */
    private fun clearNotifiyChannel() {
        // Acts only after showNotification has fetched the manager. The order is stopSelf, then
        // cancel all notifications, then report success to the stop-keep-live listener.
        if (mBleNotificationManager != null) {
            LogTool.i(TAG,"====取消前台服务通知框并且停止服务===="+mStopKeepLiveCallBack)
            //取消前台服务通知框
            stopSelf()
            mBleNotificationManager!!.cancelAll()
            mStopKeepLiveCallBack?.onSuccess()
        }
    }

    /**
     * 创建通知渠道
     */
    private fun getBLENotifyChannel(): String? {
        //如果安卓版本大于8.0  需要开启渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is fixed, so repeated calls re-register the same channel rather than
            // adding new ones.
            val serviceId = "livery_channelID"
            val serviceName = "livery_channelName"
            val mNotifyChannel = NotificationChannel(serviceId, serviceName, NotificationManager.IMPORTANCE_HIGH)
            mNotifyChannel.enableLights(false)
            mNotifyChannel.setShowBadge(false)
            mNotifyChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            // Relies on showNotification having set mBleNotificationManager first.
            mBleNotificationManager!!.createNotificationChannel(mNotifyChannel)
            return serviceId
        }
        // Before Android 8 there are no channels, and showNotification then passes an empty
        // channel id.
        return null
    }

    /**
     * 启动蓝牙主动扫描
     */
    fun startScanBle() {
        LogTool.i(TAG,"====开始扫描====")
        // Value 5 makes later disconnects report CONNECT_ERROR to mConnectVehicleCallBack.
        // Clearing the flag lets the next scan hit start a connection.
        dealBleType = 5
        mConnectingStatus = false
        // Throws if no beacon filter is stored, because of the !! on bleBeaconFilter.
        mIwallBleConfig.scanFilterUUIDService(application, SPUtil.getInstance()?.bleBeaconFilter!!, mPendingIntent)
    }

    /**
     * 通过扫描到的设备连接蓝牙
     */
    private fun startConnectionBle(device: Device?) {
        if (device != null) {
            LogTool.i("====蓝牙开始连接====")
            // Marks the link as coming from a scan, and releaseBle clears the mark.
            MemoryCache.getInstance()!!.isScanState = true
            mConnection = IwallBleManager.instance.startConnectionBle(device, eventObserver)
        }
    }

    /**
     * 通过BleAddress连接蓝牙
     */
    private fun startConnectionBle(bleAddress: String?) {
        LogTool.i("====蓝牙开始连接====")
        // This path leaves isScanState unchanged, and the address may be null.
        mConnection = IwallBleManager.instance.startConnectionBle(bleAddress, eventObserver)
    }

    /**
     * 初始化前台渠道
     */
    private fun showNotification() {
        try {
            // The manager is cached on the first call. The method runs from onCreate and from
            // every onStartCommand, each time re-posting notification id 100.
            if (mBleNotificationManager == null) {
                mBleNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            }
            var mBleConfigNotification: NotificationCompat.Builder? = null
            val notificationId =100
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBleConfigNotification =
                    NotificationCompat.Builder(this, getBLENotifyChannel()!!)
            } else {
                mBleConfigNotification = NotificationCompat.Builder(this, "")
            }

            val nfIntent = Intent(this, AdvanceBleService::class.java)

            nfIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

            var intent: PendingIntent? = null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                //兼容 Android 12
                intent = PendingIntent.getActivity(
                    this,
                    0,
                    nfIntent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                intent =
                    PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            // The stored title, text and icon replace the defaults only when the strings are
            // non-empty and the icon id is non-zero.
            var title ="数字钥匙"
            if (!TextUtils.isEmpty(SPUtil.getInstance()!!.notificationTitle)) {
                title = SPUtil.getInstance()!!.notificationTitle!!
            }
            var text ="蓝牙数字钥匙正在工作"
            if (!TextUtils.isEmpty(SPUtil.getInstance()!!.notificationContext)) {
                text = SPUtil.getInstance()!!.notificationContext!!
            }

            var icon =R.mipmap.ic_launcher_round
            if (SPUtil.getInstance()!!.notificationPic != 0) {
                icon = SPUtil.getInstance()!!.notificationPic
            }

            mBleConfigNotification
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
            val notification = mBleConfigNotification.build()
            // A service started for the foreground must call startForeground soon after it starts.
            // Doing it on every onStartCommand also covers starts by the scan PendingIntent.
            startForeground(notificationId, notification)
                
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置MTU 实现分包操作
     */
    private fun setMTU(connection: Connection?) {

        // A positive stored length is used, otherwise 110, and 10 is added to the request. A
        // stored 0 requests 120, and a stored 200 requests 210. A null stored value throws at the
        // !!.
        val bleMTU = SPUtil.getInstance()?.validMTULength
        var mtu = 110
        if (bleMTU!! > 0) mtu = SPUtil.getInstance()!!.validMTULength
        IwallBleManager.instance.setMTU(
            connection,
            mtu + 10,
            object : MtuChangeCallback {
                // After the MTU succeeds, the client gets state 1. Notifications are enabled
                // before the pair code is sent, so the vehicle's reply can arrive through
                // notifyCharacteristic's callback.
                override fun onMtuChanged(request: Request, mtu: Int) {
                    LogTool.i("====MTU修改成功，新值：$mtu ====")
                    mBleStateCallBack?.onBleState(1)
                    //打开监听服务
                    notifyCharacteristic(connection,true)
                    //发送配对码
                    InstructManager.instance!!.sendPairCode(SPUtil.getInstance()!!.vin!!)
                    //开启首次解锁标识
                    MemoryCache.getInstance()!!.isFirstWakeUp = true
                }

                // On failure the link is disconnected, so the disconnect handling reports it and a
                // later scan can connect again. A link that already dropped is left to that handling.
                override fun onRequestFailed(request: Request, failType: Int, gattStatus: Int, value: Any?) {
                    LogTool.i("====设置MTU失败====")
                    if (failType != Connection.REQUEST_FAIL_TYPE_CONNECTION_DISCONNECTED) mDevice?.let { IwallBleManager.instance.disConnection(it) }
                }
            }
        )
    }

    private fun writeCharacteristic(bytes: ByteArray?) {
        // Throws if no connection was ever started, because of mConnection!!. The UUIDs are parsed
        // from stored strings on every write, and failures are only logged, so the sender is never
        // told.
        IwallBleManager.instance.writeCharacteristic(
            bytes,
            mConnection!!,
            UUID.fromString(SPUtil.getInstance()!!.bleServiceUUID),
            UUID.fromString(SPUtil.getInstance()!!.bleWriteUUID),
            object : WriteCharacteristicCallback {
                override fun onCharacteristicWrite(request: Request, value: ByteArray) {
                    LogTool.i("====写入特征值成功====")
                }

                override fun onRequestFailed(request: Request, failType: Int, gattStatus: Int, value: Any?) {
                    LogTool.i("====写入特征值失败====")
                }
            }
        )
    }

    private fun notifyCharacteristic(connection: Connection?, enable: Boolean) {
        IwallBleManager.instance.notifyCharacteristic(
            connection!!,
            UUID.fromString(SPUtil.getInstance()!!.bleServiceUUID),
            UUID.fromString(SPUtil.getInstance()!!.bleReadUUID),
            enable,
            // Notifications from the vehicle go to the instruction layer on the main thread.
            object : BluetoothGattCallback() {
                override fun onCharacteristicChanged(
                    gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray
                ) {
                    // The bytes are copied because the posted runnable runs later, after this
                    // callback returns.
                    val data = value.copyOf()
                    mServiceMainHandler.post { InstructManager.instance!!.splitInstruction(data) }
                }
            }
        )
    }
    override fun onUnbind(intent: Intent): Boolean {
        // Only the state callback is dropped, and the connect and stop-keep-live listeners stay
        // set after unbinding.
        mBleStateCallBack = null
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        // Only logs. Disconnecting and stopping the scan happen only in the "-1" branch of
        // onStartCommand.
        LogTool.i(TAG,"====onDestroy====")

    }

    private val eventObserver : EventObserver = object : EventObserver {
        // The annotations route this method to the main thread, the same thread as the handler
        // posts, so mConnectingStatus is read and written on one thread there.
        @Observe
        @Tag("onConnectionStateChanged")
        @RunOn(ThreadMode.MAIN)
        override fun onConnectionStateChanged(device: Device) {
            // States not listed here fall through with no action.
            when (device.getConnectionState()) {
                ConnectionState.RELEASED -> {
                    LogTool.i("====连接已释放====")
                    releaseBle()
                }
                ConnectionState.DISCONNECTED -> {
                    LogTool.i("====已断开连接====")
                    //蓝牙断开连接
                    IwallBleManager.instance.releaseAllConnections()
                    mConnectingStatus = false
                    MemoryCache.getInstance()!!.isCommonScand = false
                    mBleStateCallBack?.onBleState(2)
                    if (dealBleType == 5)
                        mConnectVehicleCallBack
                            ?.onFailure(DKError(
                                ErrorCode.CONNECT_ERROR,
                                "蓝牙连接失败"
                            ))
                }
                ConnectionState.CONNECTING -> {
                    LogTool.i("====正在连接====")
                    // initListener is called on every CONNECTING transition, so a listener is
                    // added for each attempt.
                    mConnectingStatus = true
                    //监听服务已开启
                    initListener()

                }
                ConnectionState.SCANNING_FOR_RECONNECTION -> {
                    LogTool.i("====正在搜索重连====")
                    mConnectingStatus = true
                }
                ConnectionState.SERVICE_DISCOVERED -> {
                    // The flag is cleared once services are found. mDevice is recorded so that
                    // bleDisConnected and an MTU failure can disconnect this device. setMTU uses
                    // the connection stored by startConnectionBle.
                    mConnectingStatus = false
                    LogTool.i("====已连接成功发现服务====")
                    //保存记录
                    mDevice = device
                    setMTU(mConnection)
                }
            }
        }
    }

    private fun initListener(){
        //开始发送添加数据
        InstructManager.instance!!.addBleListener(object : SendBleCallBack {
            override fun sendBleData(bleSendData: ByteArray?) {
                LogTool.i("蓝牙发送到车端的数据 ${HexConverter.toHexString(bleSendData)}")
                writeCharacteristic(bleSendData)
            }
        })

    }

    /**
     * 释放蓝牙连接开启下一次重连
     */
    private fun releaseBle() {
        // Resets state for the next connection: it stops the pair code and both timeouts, sets the
        // first-wake-up mark again, and clears the auth and scan flags.
        mDevice = null
        mConnectingStatus = false
        InstructManager.instance!!.stopPairCode()
        InstructManager.instance!!.stopSendTimeOut()
        InstructManager.instance!!.stopBleConnectTimeOut()
        MemoryCache.getInstance()!!.isFirstWakeUp = true
        MemoryCache.getInstance()!!.AuthVerifyState = false
        MemoryCache.getInstance()!!.isScanState = false
    }
}
