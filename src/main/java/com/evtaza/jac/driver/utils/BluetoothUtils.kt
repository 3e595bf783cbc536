/*
 * Top-level wrappers that forward app calls to the shared DKAuthSDK instance, usually after
 * copying plain arguments into a configuration or entity object. Each wrapper uses a safe call on
 * DKAuthSDK.instance, so when it is null the call is skipped, no callback fires and getBleState
 * returns null. Results come back through the passed callback objects rather than return values.
 * initDigitalKeySDK runs the SSLContext through ensureInitialized before handing it on, and
 * buildCommand is the only function that builds a payload locally.
 */
package com.evtaza.jac.driver.utils

import android.app.Application
import android.os.Build

import androidx.annotation.RequiresApi

import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.ble.ConnectVehicleCallBack
import com.calleza.blekeylib.callback.ble.DisConnectVehicleCallBack
import com.calleza.blekeylib.callback.ble.StopKeepLiveCallBack
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.callback.dk.SetCurrentDigitalKeyCallBack
import com.calleza.blekeylib.callback.instruct.ResponseDataCallBack
import com.calleza.blekeylib.dk.bean.DkCalibrationParamBean
import com.calleza.blekeylib.dk.bean.OwnerStatusEntiy
import com.calleza.blekeylib.dk.bean.PermissionBean
import com.calleza.blekeylib.dk.bean.ShareBean
import com.calleza.blekeylib.dk.bean.ShareLimitBean
import com.calleza.blekeylib.dk.bean.entity.ControlVehicleLog
import com.calleza.blekeylib.dk.bean.entity.DkInfoList
import com.calleza.blekeylib.dk.bean.entity.MobileInfo
import com.calleza.blekeylib.dk.bean.entity.ShareDkEntity
import com.calleza.blekeylib.entity.BleConfiguration
import com.calleza.blekeylib.entity.DkConfiguration
import com.calleza.blekeylib.entity.KeepAliveServiceConfigure

import java.nio.ByteBuffer
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.net.ssl.SSLContext

/**
 * accessKey and secretKey may be null and are stored as given, defaulting to empty strings. The
 * declared exceptions can only escape from the fallback branch of ensureInitialized, because
 * failures in its first two steps are caught there.
 */
@Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
fun initDigitalKeySDK(accessKey: String? = "", secretKey: String? = "", application: Application, userId: String, baseUrl: String, isLog: Boolean, sslContext: SSLContext, requestHeader: java.util.HashMap<String, String>, digitalKeyCallBack: DigitalKeyCallBack<Boolean>) {
    val configuration = DkConfiguration()
    configuration.application = application
    configuration.userId = userId
    configuration.baseUrl = baseUrl
    configuration.requestHeader = requestHeader
    configuration.isLog = isLog
    // Replaces the caller's context only when it cannot be used as is; see ensureInitialized for
    // the three outcomes.
    configuration.sslContext = ensureInitialized(sslContext)
    configuration.accessKey = accessKey
    configuration.secretKey = secretKey
    // If the SDK instance is null, initialization is skipped and digitalKeyCallBack is never
    // invoked, so callers waiting on it would wait indefinitely.
    DKAuthSDK.instance?.initDigitalKeySDK(configuration, digitalKeyCallBack)
}

fun clearData() {
    DKAuthSDK.instance?.clearData()
}

fun addKeepLiveListener(connectVehicleCallBack: ConnectVehicleCallBack) {
    DKAuthSDK.instance?.addKeepLiveListener(connectVehicleCallBack)
}

/**
 * Requires API 26 (Android O), so callers on older releases must guard the call themselves, as
 * with the other annotated wrappers below.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun configeKeepAliveService(
    application: Application,
    title: String,
    context: String,
    iconRes: Int
) {
    val keepAliveServiceConfigure = KeepAliveServiceConfigure()
    keepAliveServiceConfigure.application = application
    keepAliveServiceConfigure.title = title
    keepAliveServiceConfigure.context = context
    keepAliveServiceConfigure.icon = iconRes
    DKAuthSDK.instance?.configeKeepAliveService(keepAliveServiceConfigure)
}


/**
 * Values are forwarded without range checks, so MTU sizes, UUID strings and timeouts reach the SDK
 * exactly as passed.
 */
fun configeBleService(
    validMTULength: Int,
    maxMTULength: Int,
    serviceUUID: String,
    readUUID: String,
    writeUUID: String,
    scanTimeOut: Int,
    sendTimeOut: Int
) {
    val bleConfiguration = BleConfiguration()
    bleConfiguration.validMTULength = validMTULength
    bleConfiguration.maxMTULength = maxMTULength
    bleConfiguration.serviceUUID = serviceUUID
    bleConfiguration.readUUID = readUUID
    bleConfiguration.writeUUID = writeUUID
    bleConfiguration.scanTimeOut = scanTimeOut
    bleConfiguration.sendTimeOut = sendTimeOut
    DKAuthSDK.instance?.configeBleService(bleConfiguration)
}

fun connectVehicle(callBack: ConnectVehicleCallBack) {
    DKAuthSDK.instance?.connectVehicle(callBack)
}


fun disconnectVehicle(callBack: DisConnectVehicleCallBack) {
    DKAuthSDK.instance?.disconnectVehicle(callBack)
}


fun commandResponseListener(callback: ResponseDataCallBack) {
    DKAuthSDK.instance?.commandResponseListener(callback)
}


/**
 * data is passed through unchanged, including null.
 */
fun sendCommand(data: ByteArray?, permissionMask: String, times: Int) {
    DKAuthSDK.instance?.sendCommand(data, permissionMask, times)
}

// 8-byte timestamp + action byte + XOR checksum over both
fun buildCommand(action: Byte): ByteArray {
    // The timestamp is read at call time, so two commands with the same action still produce
    // different bytes. ByteBuffer writes big-endian, most significant byte first.
    val timeStamp = System.currentTimeMillis()
    val timestampBytes = ByteBuffer.allocate(8).putLong(timeStamp).array()
    val command = timestampBytes + byteArrayOf(action)
    var verify: Byte = 0
    // Folds all 9 bytes with XOR. toInt sign-extends negative bytes, but toByte keeps only the low
    // 8 bits, so the result is still a plain byte XOR. For example, if the timestamp bytes XOR to
    // 0x5A and action is 0x01, verify ends as 0x5B.
    for (i in command.indices) {
        verify = (verify.toInt() xor command[i].toInt()).toByte()
    }
    // The result is always 10 bytes: 8 timestamp bytes, the action byte, then the checksum.
    return command + byteArrayOf(verify)
}

fun shareDigitalKey(
    vin: String,
    permissionBean: PermissionBean,
    startTime: String,
    endTime: String,
    number: Int,
    time: Int,
    userIds: Array<String>?,
    digitalKeyCallBack: DigitalKeyCallBack<ShareBean>
) {
    // The parameter names differ from the entity fields: number is stored as keyType and time as
    // times. A null userIds becomes a null recipient.
    val shareDK = ShareDkEntity()
    shareDK.vin = vin
    shareDK.permissionBean = permissionBean
    shareDK.startTime = startTime
    shareDK.endTime = endTime
    shareDK.keyType = number
    shareDK.times = time
    shareDK.recipient = userIds
    DKAuthSDK.instance?.shareDigitalKey(shareDK, digitalKeyCallBack)
}


fun activateDigitalKey(
    vin: Array<String>,
    authToken: String,
    downLoadDigitalKeyCallBack: DigitalKeyCallBack<List<String>>?
) {
    DKAuthSDK.instance?.activateDigitalKey(vin, authToken, downLoadDigitalKeyCallBack)
}

fun getDeviceList(
    vin: String,
    callBack: DigitalKeyCallBack<MutableList<MobileInfo>>
) {
    DKAuthSDK.instance?.getDeviceList(vin, callBack)
}


fun cancelDevice(
    deviceId: String,
    vin: String,
    callBack: DigitalKeyCallBack<Boolean>
) {
    DKAuthSDK.instance?.cancelDevice(deviceId, vin, callBack)
}

/**
 * Passes null as the SDK argument and returns null both when the instance is missing and when the
 * SDK itself returns null, so callers cannot tell these cases apart.
 */
fun getBleState(): Int? {
    return DKAuthSDK.instance?.getBleState(null)
}

@RequiresApi(Build.VERSION_CODES.O)
fun pushDigitalKeyMessage(sdkMessage: String) {
    DKAuthSDK.instance?.pushDKInfo(sdkMessage)
}

@RequiresApi(Build.VERSION_CODES.O)
fun stopKeepLive(stopKeepLiveCallBack: StopKeepLiveCallBack) {
    DKAuthSDK.instance?.stopKeepLive(stopKeepLiveCallBack)
}

@RequiresApi(Build.VERSION_CODES.O)
fun openKeepLive() {
    DKAuthSDK.instance?.openKeepLive()
}


fun getVehiclePermissions(
    vin: String,
    dkId: Int,
    digitalKeyCallBack: DigitalKeyCallBack<PermissionBean>
) {
    DKAuthSDK.instance?.getVehiclePermissions(vin, dkId, digitalKeyCallBack)
}


fun setCurrentDigitalKey(dkId: String, setCurrentDigitalKeyCallBack: SetCurrentDigitalKeyCallBack) {
    DKAuthSDK.instance?.setCurrentVehicleDK(dkId, setCurrentDigitalKeyCallBack)
}

fun getShareDigitalKeyLimit(
    vin: String,
    digitalKeyCallBack: DigitalKeyCallBack<ShareLimitBean>
) {
    DKAuthSDK.instance?.getShareDigitalKeyLimit(vin, digitalKeyCallBack)
}


fun getOwnerDigitalKeyStatus(vin: String, callBack: DigitalKeyCallBack<OwnerStatusEntiy>) {
    DKAuthSDK.instance?.getOwnerDigitalKeyStatus(vin, callBack)
}

/**
 * Paging and status values are forwarded unvalidated, so their meaning and numbering are decided
 * by the SDK.
 */
fun getSharedDigitalKeyList(
    vin: String,
    pageNo: Int,
    pageSize: Int,
    status: Int,
    digitalKeyCallBack: DigitalKeyCallBack<List<DkInfoList>>
) {
    DKAuthSDK.instance?.getSharedDigitalKeyList(vin, pageNo, pageSize, status, digitalKeyCallBack)
}

/**
 * Unlike getSharedDigitalKeyList, the callback here is nullable.
 */
fun getOwnerAuthorizationDigitalKeyList(
    vin: String,
    pageNo: Int,
    pageSize: Int,
    status: Int,
    getSharedDkCallBack: DigitalKeyCallBack<List<DkInfoList>>?
) {
    DKAuthSDK.instance?.getOwnerAuthorizationDigitalKeyList(
        vin,
        pageNo,
        pageSize,
        status,
        getSharedDkCallBack
    )
}


fun deleteOwnerAuthorizationDigitalKey(
    vin: String,
    dkIds: Array<String>,
    callBack: DigitalKeyCallBack<Boolean>
) {
    DKAuthSDK.instance?.deleteOwnerAuthorizationDigitalKey(vin, dkIds, callBack)
}




/**
 * Every argument is nullable and forwarded as is, so null checks, if any, happen inside the SDK.
 */
fun repealShareDigitalKey(
    vin: String?,
    dkId: String?,
    repealShareDKCallBack: DigitalKeyCallBack<Boolean>?
) {
    DKAuthSDK.instance?.repealShareDigitalKey(vin, dkId, repealShareDKCallBack)
}

fun getCalibrationParam(dkId: String, callback: DigitalKeyCallBack<DkCalibrationParamBean>) {
    DKAuthSDK.instance?.getCalibrationParam(dkId, callback)
}

/**
 * Sends the whole bean as given. Fetching it first with getCalibrationParam is the visible way to
 * obtain one for this dkId.
 */
fun modifyUserCalibrationParam(
    dkId: String,
    calibrationParamBean: DkCalibrationParamBean,
    callback: DigitalKeyCallBack<Boolean>
) {
    DKAuthSDK.instance?.modifyUserCalibrationParam(
        dkId,
        calibrationParamBean,
        callback
    )
}


/**
 * The wrapper name uses downloadDigitalKey, while the SDK method is downLoadDigitalKey.
 */
fun downloadDigitalKey(
    vin: String,
    dkId: String,
    authToken: String,
    digitalKeyBean: DigitalKeyCallBack<Boolean>
) {
    DKAuthSDK.instance?.downLoadDigitalKey(vin, dkId, authToken, digitalKeyBean)
}


fun recoverCalibrationParam(dkId: String, callback: DigitalKeyCallBack<Boolean>) {
    DKAuthSDK.instance?.recoverCalibrationParam(dkId, callback)
}


/**
 * The callback receives an Int, unlike the Boolean results of the other calibration calls.
 */
fun calibrationParamDownload(vin: String, callback: DigitalKeyCallBack<Int>) {
    DKAuthSDK.instance?.calibrationParamDownload(vin, callback)
}


@RequiresApi(Build.VERSION_CODES.O)
fun giveBackDigitalKey(
    vin: String,
    dkId: String,
    callback: DigitalKeyCallBack<Boolean>
) {
    DKAuthSDK.instance?.giveBackDigitalKey(vin, dkId, callback)
}


@RequiresApi(Build.VERSION_CODES.O)
fun controlLogUpload(
    list: List<ControlVehicleLog>,
    callback: DigitalKeyCallBack<Boolean>
) {
    DKAuthSDK.instance?.controlLogUpload(list, callback)
}


@Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
private fun ensureInitialized(context: SSLContext): SSLContext {
    // Reading socketFactory on an SSLContext that was never initialized throws
    // IllegalStateException, so this check detects initialization without side effects.
    val isInitialized = runCatching {
        context.socketFactory
    }.isSuccess

    if (isInitialized) {
        return context
    }

    // 尝试做轻量初始化
    return runCatching {
        // A null key manager and a null trust manager make the context use the provider's default
        // managers.
        context.init(null, null, SecureRandom())
        context
    }.getOrElse {
        // 如果还报错，fallback 新建一个
        SSLContext.getInstance("TLS").apply {
            init(null, null, SecureRandom())
        }
    }
}
