/*
 * Bridges Kotlin and the native DecoreLink library: the external functions send requests down,
 * soBack hands results to JniDistributeBackMsg, and incoming Bluetooth bytes enter through
 * callParseBleBack. write() forwards bytes to the writeBleData hook, and send() passes requests to
 * the callNet hook and returns the reply to native code. The single instance is created lazily and
 * thread-safely.
 */
package com.seldetia.decorelink.sdk.jni

import com.seldetia.decorelink.base.util.HexUtil
import com.seldetia.decorelink.base.util.LogFileUtil
import com.seldetia.decorelink.base.util.Logger
import com.seldetia.decorelink.sdk.bean.ResultBean

import kotlin.LazyThreadSafetyMode
import kotlin.text.Charsets

class JniLoader private constructor() {

    companion object {

        val instance: JniLoader by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) { JniLoader() }

        /**
         * Placed in the companion's init, so the library loads when the class is first
         * initialized, before any external function on the instance can run.
         */
        init {
            System.loadLibrary("DecoreLink")
        }

    }

    /**
     * Set by the app; receives request bytes and a reply callback taking a code and optional data.
     * While null, send() does nothing.
     */
    var callNet: ((ByteArray, (Int, ByteArray?) -> Unit) -> Unit)? = null

    var writeBleData: ((ByteArray?) -> Unit)? = null

    /**
     * A null msgBytes stays a null message, which the general branch of distribute() turns into an
     * empty string; a null value becomes an empty array.
     */
    fun soBack(type: Int, flag: Int, code: Int, msgBytes: ByteArray?, value: ByteArray?) {
        val msg = msgBytes?.toString(charset = Charsets.UTF_8)

        val bean = ResultBean(type, flag, code, msg, value ?: byteArrayOf())
        Logger.d("soBack_msg:$msg")
        JniDistributeBackMsg.getInstance()?.distribute(bean)
    }

    // 调用链路.(java-->c-->java接口回调)
    fun callParseBleBack(byte: ByteArray?) {

        Logger.d("蓝牙返回数据->C:${HexUtil.toHexString(byte)}")
        bleCallSo(byte)
    }

    // 调用链路.(java-->c-->java接口回调)
    fun write(byte: ByteArray?) {
        Logger.d("c调用数据->ble:${HexUtil.toHexString(byte)}")
        // Does nothing while writeBleData is unset, so the bytes are dropped silently.
        writeBleData?.invoke(byte)
    }

    fun logToJava(bytes: ByteArray?) {
        LogFileUtil.getInstance().offer(String(bytes!!))
    }

    fun getSoVersion(): Float {
        return getSoFileVersion()
    }

    fun send(requestData: ByteArray) {
        // requestData must hold at least three bytes: its third byte is handed back to native code
        // as the type along with the reply. A null reply is passed with length 0.
        callNet?.invoke(requestData) { code: Int, data1: ByteArray? ->
            callNetCallbackFunc(requestData[2], data1, code, data1?.size ?: 0)
        }
    }

    external fun ApiSetBleState(state: Int)

    external fun ApiLogin(userName: String?, passwd: String?)

    external fun ApiUserRegister(userName: String?, passwd: String?)

    external fun ApiKeyToOpen(keyId: String?)

    external fun ApiSharedKey(
        user_token: ByteArray?,
        receiver_id: String?,
        Key_id: String?,
        start_time: String?,
        end_time: String?,
        validCount: String?,
        vehicle_id: String?
    )

    external fun ApiSyncKey()

    external fun ApiRevokeKey(User_id: String?)

    external fun ApiControlCar(command: Int, test_mode: Int)//控制车辆

    external fun ApiBleWillDisconnect()

    external fun ApiActivationDevice()

    external fun ApiPersionalInfoSet(type: Int, value: String?)

    external fun ApiUserSet(type: String?, value: String = "")

    external fun ApiUpdateKeyLog(a: Int, b: Int)

    external fun ApiCalibrationConfig(type: Int)

    external fun ApiCalibrationDataIsExist(type: String?)

    external fun ApiUpdateBleLog(level: Int)

    external fun ApiSelfCalibrationLevel(level: Int)

    external fun ApiSyncKeyOtherPlatform()

    external fun getSoFileVersion(): Float

    external fun ApiCalibrationHandle(handleType: Int)

    external fun ApiInitDeviceEnv(
        path: String?,
        productId: String?,
        userToken: String?,
        bleName: String?
    ): Int

    external fun ApiCalibrationDataSelfRead(): Int

    external fun ApiCalibrationDataSelfWrite(bytes: ByteArray?, length: Int): Int

    external fun ApiCarControllTimeoutLog(times: Int, value: Int)

    external fun ApiCharacteristicDataRead(): Int

    external fun ApiCharacteristicDataWrite(bytes: ByteArray?, length: Int): Int

    external fun ApiNowKrDataSelect(data: String?): Int

    external fun apiICCEFaultLog(classification: Int, subClassification: Int, type: Int, data: ByteArray)

    private external fun callNetCallbackFunc(type: Byte, data: ByteArray?, code: Int, length: Int)

    private external fun bleCallSo(bytes: ByteArray?)

    fun printLog(): Int {
        // Reports Logger.enabled as an int, 1 for on and 0 for off.
        return if (Logger.enabled) 1 else 0
    }

    fun setFaultLogInfo(msg: ByteArray, name: String?, detail: String?) {


    }
}
