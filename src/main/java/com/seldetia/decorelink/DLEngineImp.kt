/*
 * Provides the SDK's single entry point. It routes app requests into a native layer and routes
 * native replies back to the app's callbacks. Most request methods check that configureSDK
 * succeeded (and often that a user is set), store the caller's lambda in localCallback under a
 * CmdType, then make the native call. Native results come back through call(), which picks the
 * stored lambda by CmdType. configureSDK must run first, because nearly every method reads the
 * lateinit configure. BLE notify data goes in through notifyData. Outgoing BLE and network bytes
 * leave through the writeBleData and callNet lambdas that the jniLoader getter installs.
 */
package com.seldetia.decorelink

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.seldetia.decorelink.base.bean.ScanDevice
import com.seldetia.decorelink.base.util.BluetoothRequestPermission
import com.seldetia.decorelink.base.util.FileNameUtil
import com.seldetia.decorelink.base.util.LogFileUtil
import com.seldetia.decorelink.base.util.Logger
import com.seldetia.decorelink.base.util.Sha256Util
import com.seldetia.decorelink.base.util.SystemUtils
import com.seldetia.decorelink.ble.interfaces.BleCallBack
import com.seldetia.decorelink.ble.interfaces.BleChangeStatus
import com.seldetia.decorelink.ble.interfaces.BleScanResult
import com.seldetia.decorelink.ble.interfaces.BleStateCallBack
import com.seldetia.decorelink.net.NetMainImap
import com.seldetia.decorelink.sdk.callback.ApiInterfaceCallBack
import com.seldetia.decorelink.sdk.callback.ApiPublicCallBack
import com.seldetia.decorelink.sdk.callback.CarRemindCallBackInfo
import com.seldetia.decorelink.sdk.callback.DLResult
import com.seldetia.decorelink.sdk.callback.enmu.CmdType
import com.seldetia.decorelink.sdk.jni.JniDistributeBackMsg
import com.seldetia.decorelink.sdk.jni.JniLoader
import com.seldetia.decorelink.sqlite.FaultLogDB
import com.seldetia.decorelink.sqlite.bean.FaultLogBean
import com.seldetia.decorelink.sqlite.bean.FaultLogBusinessID
import com.seldetia.decorelink.sqlite.bean.FaultLogErrorID
import com.seldetia.decorelink.sqlite.bean.FaultLogType
import com.seldetia.decorelink.sqlite.bean.FaultLogUtils
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class DLEngineImp private constructor() : DLEngineInterface, BleChangeStatus, ApiInterfaceCallBack {

    companion object {

        /**
         * Process-wide singleton; the private constructor leaves this lazy, synchronized holder as
         * the only way to get an instance.
         */
        val instance: DLEngineImp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DLEngineImp()
        }

        /**
         * 记录一次蓝牙断开的设备
         */
        @JvmStatic
        fun logBleDisconnect(device: ScanDevice?) {
            // Safe calls let a null device log "null" for both fields instead of throwing.
            Logger.d("蓝牙断开: ${device?.mac} status=${device?.status}")
        }

    }

    /**
     * Set by configureSDK. Reading it before then throws UninitializedPropertyAccessException, so
     * configureSDK must be the first call.
     */
    lateinit var configure: DLConfigure

    /**
     * Single-shot slot kept outside localCallback; call() invokes it once for OPERATION_LOG_UPDATE
     * and then clears it.
     */
    private var updateKeyLogCallBack: ((DLResult) -> Unit)? = null

    private val ble: DLBleMainImap by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DLBleMainImap()
    }

    private val netCall: NetMainImap by lazy {
        NetMainImap()
    }

    /**
     * Holds one pending callback per CmdType. A second request of the same type replaces the
     * first, so the earlier caller never hears back. Entries are not removed after call() invokes
     * them; they stay until replaced or explicitly removed.
     */
    private val localCallback: MutableMap<CmdType, (DLResult) -> Unit> = ConcurrentHashMap()

    /**
     * Handed to the native loader so that bytes it produces are written to the connected BLE
     * device.
     */
    private val writeBleData = { data: ByteArray? ->
        ble.writeData(data)
    }

    /**
     * Handed to the native loader so that its requests go over the network; the reply code and
     * bytes go back through the send lambda.
     */
    private val callNet = { data: ByteArray, send: (code: Int, response: ByteArray?) -> Unit ->
        netCall.send(data, send)
    }

    private val jniBack: JniDistributeBackMsg?
        get() {
            // Looked up on every access and may be null, so every use goes through a safe call.
            return JniDistributeBackMsg.getInstance()
        }

    private val jniLoader: JniLoader
        get() {
            val instance = JniLoader.instance
            // Every native call goes through this getter, so the BLE and network bridges are
            // installed before the first native call. Bridges already present on the loader are
            // kept and not overwritten.
            if (instance.callNet == null) {
                instance.callNet = callNet
            }
            if (instance.writeBleData == null) {
                instance.writeBleData = writeBleData
            }
            return instance
        }

    override fun bleVersionNegotiationPass(function: ((DLResult) -> Unit)?) {
        // Passing null unregisters the version-negotiation listener instead of storing it.
        if (function != null) {
            localCallback[CmdType.CMD_PROTOCAL_VERSION_PASS] = function
        } else {
            localCallback.remove(CmdType.CMD_PROTOCAL_VERSION_PASS)
        }
    }

    @SuppressLint("MissingPermission")
    override fun configureSDK(configure: DLConfigure): Boolean {
        // Assigned first, because setCurrentUser and the isInit flag below read this field.
        this.configure = configure
        // A null application throws here, before any native setup takes place.
        LogFileUtil.instance.init(configure.application!!)
        Logger.enabled = configure.enabledLog
        val rootDir = FileNameUtil.instance.getRootDir(configure.application)
        val phoneUUID = configure.deviceFingerPrint
        // The native environment reports success as 0; the result is turned into configure.isInit
        // below.
        val initStatus = jniLoader.ApiInitDeviceEnv(
            phoneUUID,
            SystemUtils.brand,
            SystemUtils.model,
            rootDir
        )

        val brand = Build.BRAND//手机品牌
        val model = Build.MODEL //手机型号
        val sdkInt = Build.VERSION.SDK_INT //系统API级别
        val release = Build.VERSION.RELEASE //手机版本号

        val msg =
            "sdk版本号: v1.1.3,手机品牌: $brand，手机型号：$model,系统版本：Android$sdkInt-$release,文件路径:$rootDir"
        Logger.d(msg)
        // Registers this object for BLE notify data and registers it as the native result sink
        // before isInit is set.
        addBleNotify()
        jniBack?.setSDKCallBack(this)
        this.configure.isInit = (initStatus == 0)
        // Runs even when native init failed. A null userID throws here.
        setCurrentUser(configure.userID!!)
        Logger.d("初始化完成: ${if (configure.isInit) "成功" else "失败"}")

        return configure.isInit
    }

    internal fun sendFaultLogNet() {
        // Runs on its own thread because it does database and network work.
        Thread {
            val dao = FaultLogDB
            val faultLogs: MutableList<FaultLogBean>? = dao.query()
            Logger.d("fault_log list:${faultLogs?.size ?: 0}")

            // Stops quietly when the query returns null or an empty list.
            if (!((faultLogs != null) && (faultLogs.isNotEmpty()))) {
                return@Thread
            }
            // Rows must be updated successfully before they are sent; on failure nothing is
            // uploaded.
            if (!dao.update(faultLogs)) {
                Log.d("fault_log", "update false")
                return@Thread
            }

            // Only HTTP-style code 200 leads to deletion; any other code keeps the rows for a
            // later attempt.
            netCall.sendFaultLog(faultLogs) { appCode, response ->
                if (appCode == 200) {
                    val delete: Boolean = dao.delete()
                    if (!delete) {
                        Logger.d("fault_log delete err")
                        return@sendFaultLog
                    }
                    // A batch of exactly 50 rows starts another round on a new thread; any other
                    // size ends the loop. For example, 120 stored rows would take rounds of 50, 50
                    // and then 20.
                    if (faultLogs.size == 50) {
                        Logger.d("fault_log send continue")
                        sendFaultLogNet()
                        return@sendFaultLog
                    }
                    Logger.d("fault_log send complete")
                } else {
                    Logger.d("fault_log request err code = $appCode")
                }
            }

        }.start()
    }

    fun login(phone: String, pwd: String, callBack: (DLResult) -> Unit) {
        Logger.d("login start")
        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.USER_LOGIN.type, message = "SDK初始化失败"))
            return
        }

        // Rejects passwords shorter than 8 characters before any native call; the password is
        // hashed with Sha256Util.md5 before it leaves this method.
        if (pwd.isEmpty() || pwd.length < 8) {
            callBack.invoke(DLResult(CmdType.USER_LOGIN.type, message = "密码或账号格式不正确"))
            return
        }

        localCallback[CmdType.USER_LOGIN] = callBack
        jniLoader.ApiLogin(phone, Sha256Util.md5(pwd))
    }

    @Deprecated(message = "注册 弃用方法,在Acme项目不需要手动登录")
    fun register(phone: String, pwd: String, callBack: (DLResult) -> Unit) {
        Logger.d("register start")
        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.USER_REGISTER.type, message = "SDK初始化失败"))
            return
        }

        // Same flow as login, but without the length check.
        localCallback[CmdType.USER_REGISTER] = callBack
        jniLoader.ApiUserRegister(phone, Sha256Util.md5(pwd))
    }

    override fun getPairCode(scandevice: ScanDevice?): String {
        Logger.d("getPairCode start")
        // A null device throws here; the pair code is derived from the device's random value and
        // VIN.
        val data = Sha256Util.getPairCode(scandevice!!.random, scandevice.vin)
        return data.toString()
    }

    override fun setCurrentUser(phone: String): Boolean {
        // An empty phone is rejected without changing configure or calling native code.
        if (phone.isEmpty()) {
            return false
        }
        configure.userID = phone
        jniLoader.ApiUserSet(phone)
        return true
    }

    @BluetoothRequestPermission
    @SuppressLint("MissingPermission")
    override fun startBleScan(scanResult: BleScanResult) {
        // These BLE methods pass straight through to DLBleMainImap and add no checks of their own.
        ble.scan(scanResult)
    }

    @BluetoothRequestPermission
    @SuppressLint("MissingPermission")
    override fun stopBleScan() {
        ble.stopScan()
    }

    @BluetoothRequestPermission
    @SuppressLint("MissingPermission")
    override fun connectBleDevice(scanDevice: ScanDevice?, bleCallBack: BleCallBack?) {
        ble.connectBle(scanDevice, bleCallBack)
    }

    override fun bleManagerState(bleCallBack: BleCallBack?) {
        ble.addConnStatusCallBack(bleCallBack)
    }

    override fun bleBondState(bleCallBack: BleCallBack?) {
        ble.addBondStatusCallBack(bleCallBack)
    }

    override fun addBleStateCallBack(bleStateCallBack: BleStateCallBack?) {
        ble.addBleStateCallBack(bleStateCallBack)
    }

    override fun bleWillDisconnect() {
        // Tells the native layer that a disconnect is coming; it does not itself disconnect BLE.
        jniLoader.ApiBleWillDisconnect()
    }

    @BluetoothRequestPermission
    override fun disConnectBle(bleCallBack: BleCallBack?) { //2---手机断开蓝牙链接
        Logger.d("用户主动蓝牙")
        ble.disConnectBle(bleCallBack)
    }


    override fun openKey(vin: String, callBack: (DLResult) -> Unit) {
        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.PEPS_KEY_OPEN.type, message = "SDK初始化失败"))
            return
        }

        // Checks run in a fixed order (init, then VIN, then logged-in user), so the first failure
        // decides the message.
        if (vin.isEmpty()) {
            callBack.invoke(DLResult(CmdType.PEPS_KEY_OPEN.type, message = "VIN不可为空"))
            return
        }

        if (configure.userID.isNullOrEmpty()) {
            callBack.invoke(DLResult(CmdType.PEPS_KEY_OPEN.type, message = "未登录"))
            return
        }

        localCallback[CmdType.PEPS_KEY_OPEN] = callBack
        jniLoader.ApiKeyToOpen(vin)
    }

    override fun activationKey(callBack: (DLResult) -> Unit) {
        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.PEPS_DEVICE_ACTIVITE.type, message = "SDK初始化失败"))
            return
        }
        localCallback[CmdType.PEPS_DEVICE_ACTIVITE] = callBack
        jniLoader.ApiActivationDevice()
    }

    override fun shareKey(
        kpre: ByteArray,
        startTime: String,
        endTime: String,
        phone: String,
        vin: String,
        keyId: String,
        shareDeviceFinger: String,
        callBack: (DLResult) -> Unit,
    ) {
        // Accepts the request only when init succeeded, a user is set, every listed string is
        // non-empty, and startTime differs from endTime. That last check is string equality, not
        // order. kpre and shareDeviceFinger are not checked.
        if (configure.isNotInit || configure.userID.isNullOrEmpty() ||
            vin.isEmpty() || keyId.isEmpty() || endTime.isEmpty() || startTime.isEmpty() || phone.isEmpty() || startTime == endTime) {
            // The fault record is written before the caller is told of the failure.
            shareKeyFaultLog()
            callBack.invoke(DLResult(CmdType.PEPS_KEY_SHARE.type, message = "分享失败，请检查必要参数是否正确"))
            return
        }
        localCallback[CmdType.PEPS_KEY_SHARE] = callBack
        jniLoader.ApiSharedKey(
            kpre,
            startTime,
            endTime,
            phone,
            vin,
            keyId,
            shareDeviceFinger
        )
    }


    override fun selectKey(keyId: String, callBack: (DLResult) -> Unit) {
        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.NOW_KR_DATA_SELECT.type, message = "SDK初始化失败"))
            return
        }
        if (keyId.isEmpty()) {
            callBack.invoke(DLResult(CmdType.NOW_KR_DATA_SELECT.type, message = "钥匙ID不可为空"))
            return
        }
        // Synchronous: the native return value is passed in both the second and third DLResult
        // positions, and the callback fires at once instead of waiting for call().
        val selectKey = jniLoader.ApiNowKrDataSelect(keyId)
        callBack.invoke(
            DLResult(
                CmdType.NOW_KR_DATA_SELECT.type,
                selectKey,
                selectKey,
                "设置钥匙调用完成"
            )
        )
    }

    override fun vehicleControl(
        cmd: Int,
        op: Int,
        timeoutInMillis: Long?,
        callBack: (DLResult) -> Unit,
    ) { //控车超时处理
        Logger.d("开始控车")
        // Defaults to 6000 ms when the caller passes null.
        val timeoutMillis: Long = timeoutInMillis ?: 6000

        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.CONTROL_CAR.type, message = "SDK初始化失败"))
            return
        }

        val timer = Timer()
        // Guarantees that the caller is called back only once, whichever arrives first: the native
        // reply or the timer.
        val done = AtomicBoolean(false)
        lateinit var faultCallBack: (DLResult) -> Unit
        faultCallBack = type@{ back ->
            if (!done.compareAndSet(false, true)) return@type
            // The two-argument remove takes the entry out only while it still maps to this lambda.
            // A newer control request's callback is therefore left in place.
            localCallback.remove(CmdType.CONTROL_CAR, faultCallBack)
            Logger.d("控车-----回调触发")
            // Cancelling stops the pending timeout task, so a reply that arrives in time does not
            // also produce the timeout result.
            timer.cancel()//一定要cancel 取消延时
            callBack.invoke(back)
        }

        timer.schedule(object : TimerTask() {
            override fun run() {
                Logger.d("控车-----超时")
                // On timeout the caller gets a failure first; the native timeout log and the local
                // fault record follow on the timer thread.
                faultCallBack.invoke(DLResult(CmdType.CONTROL_CAR.type, message = "控车超时"))

                // 回调超时之后，上传本地日志信息
                ApiCarControllTimeoutLog(cmd, op)
                // 故障日志上传本地
                FaultLogUtils.sendFaultLog(
                    FaultLogType.CRITICAL_BUSINESS_INFO.value,
                    FaultLogBusinessID.KEY_CONTROL.value,
                    FaultLogErrorID.KEY_CONTROL_TIMEOUT.value)
            }
        }, timeoutMillis)

        // The callback is registered only after the timer is scheduled; the timer is cancelled
        // only when faultCallBack runs.
        localCallback[CmdType.CONTROL_CAR] = faultCallBack
        jniLoader.ApiControlCar(cmd, op)
    }

    override fun ApiCarControllTimeoutLog(cmd: Int, op: Int) {
        // Skipped silently, with only a log line, when init failed.
        if (configure.isNotInit) {
            Logger.d("SDK未初始化，上传控车超时日志失败")
            return
        }
        jniLoader.ApiCarControllTimeoutLog(cmd,op)
    }

    //同步钥匙
    override fun syncKeys(callBack: (DLResult) -> Unit) {
        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.PEPS_KEY_SYNC.type, message = "SDK初始化失败"))
            return
        }
        if (configure.userID.isNullOrEmpty()) {
            callBack.invoke(DLResult(CmdType.PEPS_KEY_SYNC.type, message = "未登录"))
            return
        }

        localCallback[CmdType.PEPS_KEY_SYNC] = callBack
        jniLoader.ApiSyncKey()
    }

    override fun updateKeyLog(logType: Int, logSize: Int, callBack: (DLResult) -> Unit) {
        if (configure.isNotInit) {
            Logger.d("SDK未初始化，上传蓝牙异常日志失败")
            callBack.invoke(DLResult(CmdType.OPERATION_LOG_UPDATE.type, message = "SDK初始化失败"))
            return
        }
        // Overwrites any earlier pending callback; only the latest caller is answered.
        updateKeyLogCallBack = callBack
        jniLoader.ApiUpdateKeyLog(logType, logSize)
    }

    override fun updateBleLog(bleErrCode: Int) {
        if (configure.isNotInit) {
            Logger.d("SDK未初始化，上传蓝牙异常断开日志失败")
            return
        }
        // Fire-and-forget: no callback and no result.
        jniLoader.ApiUpdateBleLog(bleErrCode)
    }

    fun setNBluetoothPortableEntry(entry: Int, callBack: (DLResult) -> Unit) {
        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.CMD_PMAUTH_CONFIG.type, message = "SDK初始化失败"))
            return
        }
        localCallback[CmdType.CMD_PMAUTH_CONFIG] = callBack
        // Uses the two-argument native user setter with the key "portableEntry". Its reply arrives
        // under CMD_PMAUTH_CONFIG.
        jniLoader.ApiUserSet("portableEntry", entry.toString())
    }

    override fun revokeKey(keyId: String, callBack: (DLResult) -> Unit) {
        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.PEPS_KEY_REVOKE.type, message = "SDK初始化失败"))
            return
        }
        if (configure.userID.isNullOrEmpty()) {
            callBack.invoke(DLResult(CmdType.PEPS_KEY_REVOKE.type, message = "未登录"))
            return
        }

        localCallback[CmdType.PEPS_KEY_REVOKE] = callBack
        jniLoader.ApiRevokeKey(keyId)
    }

    override fun getSoVersion(): Float {
        return jniLoader.getSoVersion()
    }

    override fun calibrationDataIsExist(vin: String, callBack: (DLResult) -> Unit) {
        if (configure.isNotInit) {
            // This method puts -1 and 0 in the failure results, unlike most methods, which use the
            // default DLResult values.
            callBack.invoke(DLResult(CmdType.CALIBRATION_DATA_IS_EXIST.type, -1, 0, "SDK初始化失败"))
            return
        }
        if (configure.userID.isNullOrEmpty()) {
            callBack.invoke(DLResult(CmdType.CALIBRATION_DATA_IS_EXIST.type, -1, 0, "未登录"))
            return
        }

        localCallback[CmdType.CALIBRATION_DATA_IS_EXIST] = callBack
        jniLoader.ApiCalibrationDataIsExist(vin)
    }

    override fun syncKeyOtherPlatform(callBack: (DLResult) -> Unit) {
        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.CMD_SYNC_KEY_OTHER_PLATFORM.type, message = "SDK初始化失败"))
            return
        }

        if (configure.userID.isNullOrEmpty()) {
            callBack.invoke(DLResult(CmdType.CMD_SYNC_KEY_OTHER_PLATFORM.type, message = "未登录"))
            return
        }

        localCallback[CmdType.CMD_SYNC_KEY_OTHER_PLATFORM] = callBack
        jniLoader.ApiSyncKeyOtherPlatform()
    }

    override fun setBleState(bleState: Int) {
        jniLoader.ApiSetBleState(bleState)
    }

    override fun setPublicCallBack(apiPublicCallBack: ApiPublicCallBack?) {
        // Stored on the native dispatcher; call() later reads it to forward BLE reminders.
        jniBack?.publicCallBack = apiPublicCallBack
    }

    override fun personalInfoSet(
        dataType: Int,
        dataInfo: String?,
        callBack: (DLResult) -> Unit,
    ) {
        Logger.d("persionalInfoSet start")
        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.PERSIONAL_INFO_SET.type, message = "SDK初始化失败"))
            return
        }

        // A null or empty dataInfo is rejected before any native call.
        if (dataInfo.isNullOrEmpty()) {
            callBack.invoke(DLResult(CmdType.PERSIONAL_INFO_SET.type, message = "钥匙ID不可为空"))
            return
        }

        localCallback[CmdType.PERSIONAL_INFO_SET] = callBack
        jniLoader.ApiPersionalInfoSet(dataType, dataInfo)
    }

    override fun call(resultBean: DLResult) {
        // Called by the native dispatcher for every result. The CmdType taken from resultBean.type
        // decides whether the result is handled here or passed to a stored callback.
        when (CmdType.of(resultBean.type)) {
            //特殊处理，单独回调
            CmdType.OPERATION_LOG_UPDATE -> {
                updateKeyLogCallBack?.invoke(resultBean)
                updateKeyLogCallBack = null
                return
            }

            //RTC异步数据不做处理
            CmdType.RTC_ASYNC -> return
            CmdType.CMD_BLE_DISCONNECT -> {
                // The native layer asked for a BLE disconnect. The lambda only logs the outcome,
                // and a null device means no device was connected.
                ble.disConnectBle { device ->
                    if (device == null) {
                        Logger.d("蓝牙断开失败:当前无已连接蓝牙")
                        return@disConnectBle
                    }
                    Logger.d(if (device.status == Constants.STATUS_DISCONNECTED) "蓝牙已断开" else "蓝牙断开失败")
                }
                // Splits the code into its second-lowest byte and its lowest byte. For example,
                // code 0x0312 gives fault 0x03 and state 0x12.
                val bleFaultCode = (resultBean.code shr 8) and 0xFF
                val bleStateCode = resultBean.code and 0xFF

                jniBack?.publicCallBack?.bleRemindMsg(
                    CarRemindCallBackInfo(
                        resultBean.type,
                        resultBean.flag,
                        resultBean.code,
                        bleFaultCode,
                        bleStateCode,
                        resultBean.message
                    )
                )
            }
            CmdType.OPEN_BROADCOAST -> {
                // Starts advertising with scheme index 0. The callback only logs the error string.
                ble.startAdv(0) { _, error ->
                    Logger.d(error)
                }
            }

            else -> {
                // Looks up the callback stored under the result's CmdType. If nothing is stored,
                // the result is dropped.
                localCallback[CmdType.of(resultBean.type)]?.invoke(resultBean)
            }
        }
    }

    override fun notifyData(uuid: UUID?, dataValue: ByteArray?) {
        // Passes raw notify bytes to the native parser. The characteristic UUID is not used.
        jniLoader.callParseBleBack(dataValue)
    }

    override fun setSelfCalibrationLevel(cmdValue: Int, callBack: (DLResult) -> Unit) {
        // Checks the user before the init state, the reverse of the other methods.
        if (configure.userID.isNullOrEmpty()) {
            callBack.invoke(DLResult(CmdType.CMD_SELF_CALIB_LEVEL.type, message = "未登录"))
            return
        }

        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.CMD_SELF_CALIB_LEVEL.type, message = "SDK初始化失败"))
            return
        }

        localCallback[CmdType.CMD_SELF_CALIB_LEVEL] = callBack
        jniLoader.ApiSelfCalibrationLevel(cmdValue)
    }

    fun calibrationConfig(status: Boolean, callBack: (DLResult) -> Unit) {
        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.CMD_CALIBRATION_CONFIG.type, message = "SDK初始化失败"))
            return
        }

        // These calibration commands also need a live BLE connection, checked through
        // ble.isConnectBleStatus.
        if (!ble.isConnectBleStatus) {
            callBack.invoke(DLResult(CmdType.CMD_CALIBRATION_CONFIG.type, message = "蓝牙未连接"))
            return
        }

        localCallback[CmdType.CMD_CALIBRATION_CONFIG] = callBack
        // Maps the Boolean to the native flag: true becomes 1 and false becomes 0.
        jniLoader.ApiCalibrationConfig(if (status) 1 else 0)
    }

    fun calibrationHandle(handleCmd: Int, callBack: (DLResult) -> Unit) {
        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.CMD_CALIBRATION_HANDLE.type, message = "SDK初始化失败"))
            return
        }

        if (!ble.isConnectBleStatus) {
            callBack.invoke(DLResult(CmdType.CMD_CALIBRATION_HANDLE.type, message = "蓝牙未连接"))
            return
        }

        localCallback[CmdType.CMD_CALIBRATION_HANDLE] = callBack
        jniLoader.ApiCalibrationHandle(handleCmd)
    }

    override fun addRssiCallBack(callBack: ((DLResult) -> Unit)?) {
        if (callBack == null) {
            // CMD_CALIBRATION_RECV results feed this listener. Passing null unregisters it.
            localCallback.remove(CmdType.CMD_CALIBRATION_RECV)
            return
        }
        localCallback[CmdType.CMD_CALIBRATION_RECV] = callBack
    }

    fun loginOut(callBack: (DLResult) -> Unit) {
        Logger.d("loginOut start")

        if (configure.isNotInit) {
            callBack.invoke(DLResult(CmdType.UNKOWN_TYPE.type, message = "SDK初始化失败"))
            return
        }

        // Logout is local only: clearing userID makes the user-gated methods answer "not logged
        // in". No native call is made.
        configure.userID = null
        callBack.invoke(DLResult(CmdType.UNKOWN_TYPE.type, 0, 0, "退出登录成功"))
    }

    fun readCaliData(callBack: (DLResult) -> Unit) {
        // These read/write calls skip the init and login checks and go straight to the native
        // layer.
        localCallback[CmdType.CMD_CALIBRATION_READ] = callBack
        jniLoader.ApiCalibrationDataSelfRead()
    }

    fun writeCaliData(caliData: ByteArray?,intType: Int,callBack: (DLResult) -> Unit) {
        localCallback[CmdType.CMD_CALIBRATION_WRITE] = callBack
        jniLoader.ApiCalibrationDataSelfWrite(caliData,intType)

    }

    fun readCharacteristicCaliData(callBack: (DLResult) -> Unit) {
        localCallback[CmdType.CMD_CHARACTERISTICS_READ] = callBack
        jniLoader.ApiCharacteristicDataRead()
    }

    fun writeCharacteristicCaliData(caliData: ByteArray?,intType: Int,callBack: (DLResult) -> Unit) {
        localCallback[CmdType.CMD_CHARACTERISTICS_WRITE] = callBack
        jniLoader.ApiCharacteristicDataWrite(caliData, intType)
    }

    fun advStatus(): Boolean {
        return ble.advStatus()
    }

    fun addBleNotify() {
        // Removes any earlier registration of this object before adding it again, so repeated
        // configureSDK calls register it afresh.
        ble.removeSdkNotifyData(this)
        ble.addSdkNotifyData(this)
        Logger.d("蓝牙notify监听注册成功")
    }

    fun startAdv(schemeIndex: Int, advCallBack: ((Boolean, String) -> Unit)?) {
        ble.startAdv(schemeIndex, advCallBack)
    }

    fun closeAdv() {
        ble.closeAdv()
    }

    private fun hasStoragePermission(context: Context): Boolean {
        // When write permission to external storage is missing, records a log-management fault
        // before returning false.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            FaultLogUtils.sendFaultLog(
                FaultLogType.CRITICAL_BUSINESS_INFO.value,
                FaultLogBusinessID.LOG_MANAGEMENT.value,
                FaultLogErrorID.NO_SYSTEM_STORAGE_PERMISSION.value,
            )
            return false
        }
        return true
    }

    private fun shareKeyFaultLog() {
        // Records a share-key fault for shareKey's parameter check; the caller still gets the
        // failure result separately.
        FaultLogUtils.sendFaultLog(
            FaultLogType.CRITICAL_BUSINESS_INFO.value,
            FaultLogBusinessID.SHARE_KEY.value,
            FaultLogErrorID.SHARE_KEY_ERROR.value
        )
    }


}
