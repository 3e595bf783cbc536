/*
 * Runs a Bluetooth door lock/unlock command from tap to vehicle reply, talking to the page only
 * through the lambdas passed in. initBlueTooth reads the label stored by setAction and makes sure
 * the key SDK is initialized for the logged-in user. It then sends at once over an already
 * authenticated link, or keeps the label in pendingAction and runs the chain prepareKey →
 * useOwnerKey/useSharedKey → setCurrent → connect. A successful connect sends the pending label.
 * Connect results, vehicle replies, BLE state changes and failures are all posted to the main
 * thread through mainHandler. Replies are checked in responseDataCallBack and reported through
 * onRemoteControlApplied and toasts.
 */
package com.evtaza.jac.driver.modules.car.fragment.control

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calleza.blekeylib.callback.ble.BleStateCallBack
import com.calleza.blekeylib.callback.ble.ConnectVehicleCallBack
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.callback.dk.SetCurrentDigitalKeyCallBack
import com.calleza.blekeylib.callback.instruct.ResponseDataCallBack
import com.calleza.blekeylib.dk.bean.OwnerStatusEntiy
import com.calleza.blekeylib.dk.bean.PermissionBean
import com.calleza.blekeylib.dk.bean.entity.DkInfoList
import com.calleza.blekeylib.dk.bean.entity.Permission
import com.calleza.blekeylib.entity.DKError
import com.calleza.blekeylib.DKAuthSDK
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.activateDigitalKey
import com.evtaza.jac.driver.utils.buildCommand
import com.evtaza.jac.driver.utils.commandResponseListener
import com.evtaza.jac.driver.utils.configeBleService
import com.evtaza.jac.driver.utils.connectVehicle
import com.evtaza.jac.driver.utils.downloadDigitalKey
import com.evtaza.jac.driver.utils.getOwnerDigitalKeyStatus
import com.evtaza.jac.driver.utils.getSharedDigitalKeyList
import com.evtaza.jac.driver.utils.getVehiclePermissions
import com.evtaza.jac.driver.utils.initDigitalKeySDK
import com.evtaza.jac.driver.utils.sendCommand
import com.evtaza.jac.driver.utils.setCurrentDigitalKey
import javax.net.ssl.SSLContext

/**
 * 车控页蓝牙数字钥匙（非为辰车辆）：初始化钥匙 SDK，为当前车辆准备钥匙（车主钥匙按状态激活/下载，
 * 否则使用分享给我的钥匙），连接车辆完成认证后发送车门解锁/闭锁指令，并处理车端应答。
 */
class GreatWallBlueControl(
    private val providePageContext: () -> Context,
    private val providePageOwner: () -> LifecycleOwner,
    private val stopAnimView: (View?) -> Unit,
    private val updateBluetoothIconStatus: (Boolean) -> Unit,
    private val onRemoteControlApplied: (String) -> Unit,
    private val currentCarId: () -> String?,
    private val currentVin: () -> String
) {
    /**
     * sdkUserId lives in the companion, so it is shared by every instance. A new instance for the
     * same user skips SDK init, while listenersRegistered is kept per instance so each one still
     * registers its own callbacks.
     */
    companion object {
        private const val TAG = "GreatWallBlueControl"

        /** 车辆蓝牙钥匙模块的服务、写、通知特征值 */
        private const val SERVICE_UUID = "0000fee7-0000-1000-8000-00805f9b34fb"
        private const val WRITE_UUID = "0000fec7-0000-1000-8000-00805f9b34fb"
        private const val READ_UUID = "0000fec8-0000-1000-8000-00805f9b34fb"
        private const val VALID_MTU_LENGTH = 185
        private const val MAX_MTU_LENGTH = 512
        private const val SCAN_TIME_OUT = 15000
        private const val SEND_TIME_OUT = 5000
        /**
         * setCurrent makes at most 10 calls with 9 waits of 300 ms between them. In the worst case
         * that is 2.7 s of waiting before fail reports the error.
         */
        private const val KEY_STORE_ATTEMPTS = 10
        private const val KEY_STORE_RETRY_MS = 300L

        /** 控车动作：车门解锁、车门闭锁 */
        private const val ACTION_UNLOCK: Byte = 0x01
        /**
         * These codes are passed to buildCommand, and responseDataCallBack compares them with byte
         * 8 of the reply.
         */
        private const val ACTION_LOCK: Byte = 0x02

        /** 钥匙 SDK 已为哪个登录用户初始化（换用户后重新初始化） */
        @Volatile
        private var sdkUserId: String? = null
    }

    /**
     * clearPendingActions clears every callback queued on this handler. That includes setCurrent
     * retries and posted connect results.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var animView: View? = null
    /**
     * Holds a display label. send accepts only "车门解锁" and "车门闭锁".
     */
    private var action: String? = null

    /** 等待连接完成后发送的动作 */
    private var pendingAction: String? = null

    /** 已认证连接的车辆及当前钥匙的权限 */
    private var authenticatedVin: String? = null
    /**
     * Replaced on each key preparation. send looks up the mask by permissionDescription.
     */
    private var keyPermissions: List<Permission> = emptyList()
    /**
     * Blocks a second preparation chain while one is running. It is cleared by a connect success,
     * by fail, or by clearPendingActions.
     */
    private var preparing = false

    /** 本实例的应答与蓝牙状态监听是否已登记到钥匙 SDK */
    private var listenersRegistered = false

    fun setAnimView(view: View?) {
        animView = view
    }

    /**
     * Must be called before initBlueTooth, which ignores the tap if no label has been set.
     */
    fun setAction(action: String) {
        this.action = action
    }

    /**
     * 初始化钥匙 SDK（服务地址、用户、蓝牙配置、指令应答监听），完成后执行 onReady
     */
    fun ensureDigitalKeySdkInitialized(onReady: (() -> Unit)? = null) {
        val userId = UserCommon.getUserId()
        // If no user is logged in, onReady never runs and nothing is prepared or sent.
        if (userId.isBlank()) {
            ToastUtil.showShort("请先登录")
            return
        }
        // For the same user the SDK is already set up, so listeners are only registered if this
        // instance has not done so yet. onReady then runs synchronously.
        if (sdkUserId == userId) {
            if (!listenersRegistered) {
                commandResponseListener(responseDataCallBack)
                DKAuthSDK.getInstance()?.getBleState(bleStateCallBack)
                listenersRegistered = true
            }
            onReady?.invoke()
            return
        }
        // A first or changed user triggers a full init. The request header carries the current
        // token.
        val application = providePageContext().applicationContext as Application
        val header = hashMapOf("token" to UserCommon.getToken())
        initDigitalKeySDK(
            application = application,
            userId = userId,
            baseUrl = UrlCommon.getBluetoothKeyBaseUrl(),
            isLog = true,
            sslContext = SSLContext.getInstance("TLS"),
            requestHeader = header,
            digitalKeyCallBack = object : DigitalKeyCallBack<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    // The arguments are positional. The read UUID comes before the write UUID
                    // here, unlike the order of the declarations.
                    configeBleService(
                        VALID_MTU_LENGTH, MAX_MTU_LENGTH, SERVICE_UUID, READ_UUID, WRITE_UUID,
                        SCAN_TIME_OUT, SEND_TIME_OUT
                    )
                    commandResponseListener(responseDataCallBack)
                    DKAuthSDK.getInstance()?.getBleState(bleStateCallBack)
                    listenersRegistered = true
                    sdkUserId = userId
                    // A link authenticated for the previous user must not be reused, so the next
                    // send has to reconnect.
                    authenticatedVin = null
                    onReady?.invoke()
                }

                // onReady is not called on failure, so no key preparation starts.
                override fun onFailure(error: DKError?) {
                    ToastUtil.showShort("数字钥匙初始化失败: ${error?.errorDescribe}")
                }
            })
    }

    /**
     * 执行 setAction 设定的车门解锁/闭锁：已连接当前车辆时直接发送，否则先准备钥匙并连接车辆
     */
    fun initBlueTooth() {
        val vin = currentVin()
        val item = action
        if (vin.isBlank() || item == null) {
            stopAnimation()
            ToastUtil.showShort("未获取到车辆信息")
            return
        }
        ensureDigitalKeySdkInitialized {
            // A state of 1 is treated as connected, as in bleStateCallBack. Only a link already
            // authenticated for this VIN takes the fast path.
            if (authenticatedVin == vin && DKAuthSDK.getInstance()?.getBleState(null) == 1) {
                send(item)
                return@ensureDigitalKeySdkInitialized
            }
            // The newest tap overwrites any earlier pending label. If a chain is already
            // preparing, it sends this label once connect succeeds. For example, unlock then lock
            // during preparation sends only lock.
            pendingAction = item
            if (preparing) return@ensureDigitalKeySdkInitialized
            preparing = true
            prepareKey(vin) { connect(vin) }
        }
    }

    /**
     * 清除未执行的动作（页面销毁时）
     */
    fun clearPendingActions() {
        // authenticatedVin is kept, so a later initBlueTooth can reuse a live link.
        pendingAction = null
        action = null
        preparing = false
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 按连接状态刷新蓝牙图标
     */
    fun refreshBluetoothButtonState() {
        // Shows connected only when the SDK is initialized, the authenticated VIN is the current
        // one, and the BLE state is 1.
        val connected = sdkUserId != null && authenticatedVin == currentVin() &&
                DKAuthSDK.getInstance()?.getBleState(null) == 1
        updateBluetoothIconStatus(connected)
    }

    /**
     * 车主钥匙：1 设为当前钥匙，4 激活，5 下载，6 更新后使用；没有车主钥匙时使用分享给我的有效钥匙
     */
    private fun prepareKey(vin: String, onReady: () -> Unit) {
        getOwnerDigitalKeyStatus(vin, object : DigitalKeyCallBack<OwnerStatusEntiy> {
            override fun onSuccess(ownerStatus: OwnerStatusEntiy?) {
                // A null status falls into the else branch and uses a shared key.
                when (ownerStatus?.status) {
                    1 -> useOwnerKey(vin, ownerStatus.dkId, onReady)
                    // If activation fails or returns no id, the code falls back to a shared key
                    // rather than failing.
                    4 -> activateDigitalKey(arrayOf(vin), "", object : DigitalKeyCallBack<List<String>> {
                        override fun onSuccess(dkIds: List<String>?) {
                            val dkId = dkIds?.firstOrNull()
                            if (dkId == null) useSharedKey(vin, onReady) else useOwnerKey(vin, dkId, onReady)
                        }

                        override fun onFailure(error: DKError?) {
                            // 不是车主时使用分享给我的钥匙
                            useSharedKey(vin, onReady)
                        }
                    })
                    // ownerStatus is non-null here because the status matched. Both statuses
                    // download and then reuse the same dkId.
                    5, 6 -> downloadDigitalKey(vin, ownerStatus.dkId, "", object : DigitalKeyCallBack<Boolean> {
                        override fun onSuccess(result: Boolean?) {
                            useOwnerKey(vin, ownerStatus.dkId, onReady)
                        }

                        override fun onFailure(error: DKError?) {
                            fail("数字钥匙下载失败: ${error?.errorDescribe}")
                        }
                    })
                    else -> useSharedKey(vin, onReady)
                }
            }

            override fun onFailure(error: DKError?) {
                fail("获取数字钥匙状态失败: ${error?.errorDescribe}")
            }
        })
    }

    private fun useOwnerKey(vin: String, dkId: String, onReady: () -> Unit) {
        getVehiclePermissions(vin, 1, object : DigitalKeyCallBack<PermissionBean> {
            override fun onSuccess(data: PermissionBean?) {
                // Permissions are stored before setCurrent, so send has masks ready by the time
                // connect succeeds.
                keyPermissions = data?.permissionList ?: emptyList()
                setCurrent(dkId, onReady)
            }

            override fun onFailure(error: DKError?) {
                fail("获取钥匙权限失败: ${error?.errorDescribe}")
            }
        })
    }

    /**
     * 分享给我的有效钥匙：未下载（或本机没有）时先下载
     */
    private fun useSharedKey(vin: String, onReady: () -> Unit) {
        getSharedDigitalKeyList(vin, 2, 1, 20, object : DigitalKeyCallBack<List<DkInfoList>?> {
            override fun onSuccess(list: List<DkInfoList>?) {
                // Takes the first entry whose status is 1 or 5. Its permissions come from the list
                // entry itself, not from getVehiclePermissions.
                val key = list?.firstOrNull { it.status == 1 || it.status == 5 }
                val dkId = key?.dkId
                if (key == null || dkId == null) {
                    fail("当前车辆没有可用的数字钥匙")
                    return
                }
                keyPermissions = key.permissionList ?: emptyList()
                // Only a status-1 key that is already downloaded skips the download. A status-5
                // key is always downloaded first.
                if (key.status == 1 && key.isDownLoaded() == 1) {
                    setCurrent(dkId, onReady)
                    return
                }
                downloadDigitalKey(vin, dkId, "", object : DigitalKeyCallBack<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        setCurrent(dkId, onReady)
                    }

                    override fun onFailure(error: DKError?) {
                        fail("数字钥匙下载失败: ${error?.errorDescribe}")
                    }
                })
            }

            override fun onFailure(error: DKError?) {
                fail("获取数字钥匙失败: ${error?.errorDescribe}")
            }
        })
    }

    /**
     * 设为当前钥匙。刚激活或下载的钥匙由钥匙库在后台写入，尚未写完（12000027）时稍后再试
     */
    private fun setCurrent(dkId: String, onReady: () -> Unit, attempts: Int = KEY_STORE_ATTEMPTS) {
        setCurrentDigitalKey(dkId, object : SetCurrentDigitalKeyCallBack {
            override fun onSuccess(beaconData: String?) {
                onReady()
            }

            override fun onFailiure(error: DKError?) {
                // Only error 12000027 is retried, with one fewer attempt each time. Once attempts
                // reaches 1, or on any other error, the chain ends in fail.
                if (error?.errorCode == 12000027 && attempts > 1) {
                    mainHandler.postDelayed({ setCurrent(dkId, onReady, attempts - 1) }, KEY_STORE_RETRY_MS)
                    return
                }
                fail("设置数字钥匙失败: ${error?.errorDescribe}")
            }
        })
    }

    private fun connect(vin: String) {
        // Catches exceptions thrown synchronously by connectVehicle. Asynchronous errors come
        // through onFailure instead.
        try {
            connectVehicle(object : ConnectVehicleCallBack {
                override fun onSuccess() {
                    mainHandler.post {
                        // On failure, preparing is cleared by fail rather than here.
                        preparing = false
                        authenticatedVin = vin
                        updateBluetoothIconStatus(true)
                        val item = pendingAction
                        pendingAction = null
                        if (item != null) send(item)
                    }
                }

                override fun onFailure(error: DKError?) {
                    mainHandler.post {
                        authenticatedVin = null
                        updateBluetoothIconStatus(false)
                        fail("蓝牙连接失败: ${error?.errorDescribe}")
                    }
                }
            })
        } catch (e: Exception) {
            fail("蓝牙连接失败: ${e.message}")
        }
    }

    /**
     * 发送控车指令：权限掩码取自钥匙中对应动作的权限
     */
    private fun send(item: String) {
        // Any other label stops the animation without a toast.
        val (code, permissionName) = when (item) {
            "车门解锁" -> ACTION_UNLOCK to "开锁"
            "车门闭锁" -> ACTION_LOCK to "关锁"
            else -> {
                stopAnimation()
                return
            }
        }
        val mask = keyPermissions.firstOrNull { it.permissionDescription == permissionName }?.permissionMask
        // A key without the matching permission, or with an empty mask, cannot send. The user is
        // told which permission is missing.
        if (mask.isNullOrEmpty()) {
            stopAnimation()
            ToastUtil.showShort("当前钥匙没有${permissionName}权限")
            return
        }
        action = item
        Log.i(TAG, "send $item vin ${authenticatedVin}")
        sendCommand(buildCommand(code), mask, 1)
    }

    /**
     * 车端应答：时间8 ‖ 动作1 ‖ 结果1（0 成功）‖ 异或校验1
     */
    private val responseDataCallBack = object : ResponseDataCallBack {
        // Expects an 11-byte frame with type 1. The XOR of all bytes, including the checksum, is 0
        // exactly when byte 10 equals the XOR of bytes 0–9. For example, if bytes 0–9 XOR to 0x3A,
        // a checksum of 0x3A gives 0.
        override fun ResponseData(type: Int, data: ByteArray?) {
            mainHandler.post {
                stopAnimation()
                val result = data ?: return@post
                var xor = 0
                for (b in result) xor = xor xor b.toInt()
                // getOrNull avoids an index error on short frames. Those frames then fail the size
                // check.
                val item = when (result.getOrNull(8)) {
                    ACTION_UNLOCK -> "车门解锁"
                    ACTION_LOCK -> "车门闭锁"
                    else -> null
                }
                if (type != 1 || result.size != 11 || (xor and 0xFF) != 0 || item == null) {
                    ToastUtil.showShort("控车失败")
                    return@post
                }
                // Byte 9 equal to 0 means success. Only then is onRemoteControlApplied told, so
                // the page updates state only for commands that were carried out.
                if (result[9].toInt() == 0) {
                    onRemoteControlApplied(item)
                    ToastUtil.showShort("${item}成功")
                } else {
                    ToastUtil.showShort("${item}失败")
                }
            }
        }

        override fun ResponseTimeOut() {
            mainHandler.post {
                stopAnimation()
                ToastUtil.showShort("控车超时，请重试")
            }
        }
    }

    /**
     * Any state other than 1 drops the authentication, so the next tap reconnects instead of
     * sending over a dead link.
     */
    private val bleStateCallBack = BleStateCallBack { state ->
        mainHandler.post {
            if (state != 1) {
                authenticatedVin = null
                updateBluetoothIconStatus(false)
            }
        }
    }

    /**
     * Posted so it can be called from SDK callback threads. It resets preparing and pendingAction
     * so the next tap starts a fresh chain.
     */
    private fun fail(message: String) {
        mainHandler.post {
            preparing = false
            pendingAction = null
            stopAnimation()
            ToastUtil.showShort(message)
        }
    }

    private fun stopAnimation() {
        stopAnimView(animView)
    }
}
