/*
 * Builds BLE instruction bytes for a vehicle, passes them to registered listeners, and runs
 * countdown timers for the connection timeout, pairing-code resends and instruction-response
 * timeouts. A single lazily created instance holds three listeners and three timers. The
 * add*Listener calls should come first, because sending, authentication, response parsing and the
 * timeout handlers read those fields and either skip the work or fail when they are null. Outgoing
 * data is checked against the stored maximum MTU, optionally passed through InstructCodec.convert,
 * and then handed to the send listener. Incoming bytes go to AnalysisInstruct along with the
 * response and connection listeners.
 */
package com.calleza.blekeylib.dealInstruct

import android.os.CountDownTimer
import codec.ByteDisplay
import codec.HexConverter
import codec.InstructCodec
import com.calleza.basealgorithm.database.IWallSPUtils
import com.calleza.basealgorithm.dealdata.IWallCreateInstruct
import com.calleza.basealgorithm.dealdata.IWallDataArithmetic
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.ble.ManualConnection
import com.calleza.blekeylib.ble.iwallble.IwallBleManager
import com.calleza.blekeylib.callback.ble.ConnectVehicleCallBack
import com.calleza.blekeylib.callback.ble.SendBleCallBack
import com.calleza.blekeylib.callback.instruct.ResponseDataCallBack
import com.calleza.blekeylib.database.MemoryCache
import com.calleza.blekeylib.database.SPUtil
import com.calleza.blekeylib.entity.DKError
import com.calleza.blekeylib.exception.DkException
import com.calleza.basealgorithm.util.LogTool
import java.util.Arrays
import com.calleza.blekeylib.exception.ErrorCode

/**
 * 指令生成处理管理类
 */
class InstructManager {
    /** 发送监听  */
    private var mSendBleCallBack: SendBleCallBack? = null

    /** 连接监听  */
    private var mConnectVehicleCallBack: ConnectVehicleCallBack? = null

    /** 响应监听  */
    private var mResponseDataCallBack: ResponseDataCallBack? = null

    /** 蓝牙连接超时定时器  */
    private  var mCountDownTimer: CountDownTimer? = null


    companion object {
         @Volatile
         @get:JvmName("instance")
         var instance: InstructManager? = null
             get() {
                 if (field == null) {
                     synchronized(InstructManager::class.java) {
                         if (field == null) {
                             field = InstructManager()
                         }
                     }
                 }
                 return field
             }
             private set

         /**
          * Returns the same object as the instance property, for callers that prefer a function
          * call.
          */
         fun getInstance(): InstructManager? = instance
    }


    /**
     * start_description: 添加BLE应答监听
     */
    fun addBleListener(mSendBleCallBack: SendBleCallBack?) {
        // A null argument is ignored, so the earlier listener stays in place; a non-null one
        // replaces it, so only one send listener is held at a time.
        if (null != mSendBleCallBack) {
            try {
                this.mSendBleCallBack = mSendBleCallBack
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * start_description: 添加BLE连接的监听
     */
    fun addConnectVehicleListener(mConnectVehicleCallBack: ConnectVehicleCallBack?) {
        if (null != mConnectVehicleCallBack) {
            try {
                LogTool.i("===添加车辆连接监听===")
                this.mConnectVehicleCallBack = mConnectVehicleCallBack
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * start_description: 添加指令状态响应监听
     */
    fun addResponseDataListener(mResponseDataCallBack: ResponseDataCallBack?) {
        if (null != mResponseDataCallBack) {
            try {
                this.mResponseDataCallBack = mResponseDataCallBack
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * start_description: 发送指令数据
     * @param instruction 数据流
     * @param isNeedEncryption 是否需要加密
     */
    fun sendInstruction(instruction: ByteArray, isNeedEncryption: Boolean) {
        try {
            // The limit is read on every call and compared with the unconverted instruction; the
            // length after InstructCodec.convert is not checked.
            val mtuLength = SPUtil.instance!!.maxMTULength
            if (instruction.size > mtuLength){
                // This exception is caught just below and only printed, so nothing is sent and the
                // caller gets no error.
                throw DkException(ErrorCode.MAXMTU_ERROR,"数据超过最大MTU长度")
            }
            // With no send listener registered, the bytes are silently dropped.
            mSendBleCallBack?.sendBleData(
                if ((isNeedEncryption)){
                    InstructCodec.convert(instruction)
                }else{
                    instruction
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var reScanTimer: CountDownTimer? = null
    /**
     * start_description: 发送配对码
     */
    fun sendPairCode(vin: String) {
        try {
            // The wake-up payload is converted once here, so each tick sends it with
            // isNeedEncryption false and avoids converting it a second time.
            val pairSlip = InstructCodec.convert(IWallDataArithmetic.getInstance()
                .createWakeUPInstruct(vin.toByteArray()))
            // Cleared before resending starts; the connection-timeout handler reads this flag to
            // decide whether wake-up failed.
            SPUtil.instance!!.isWakeUp = false
            reScanTimer?.cancel()
            // Cancelling first keeps only one resend loop running; 100000 ms with 1000 ms ticks
            // gives roughly 100 sends, one per second.
            reScanTimer = object :CountDownTimer(100000,1000){
                override fun onTick(millisUntilFinished: Long) {
                    // The code resends only while the SDK reports BLE state 1; any other state
                    // ends the loop.
                    if (DKAuthSDK.getInstance()!!.getBleState(null) == 1) {
                        sendInstruction(pairSlip, false)
                        return
                    }
                    // Cancels and clears reScanTimer, which is this timer, so no further ticks
                    // run.
                    stopPairCode()
                    SPUtil.instance!!.isWakeUp = false
                }

                override fun onFinish() {
                    SPUtil.instance!!.isWakeUp = false
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * start_description: 设置蓝牙连接超时
     */
    fun setBleConnectTimeOut(back: ConnectVehicleCallBack?) {
        // scanTimeOut is used as milliseconds; onTick does nothing, so only expiry matters.
        val scanTimeOut = SPUtil.instance!!.scanTimeOut
        mCountDownTimer?.cancel()
        mCountDownTimer = object : CountDownTimer(scanTimeOut.toLong(),1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            // The checks run in order: scan found, then wake-up, then authentication. The first
            // one that fails reports to back and returns; if all pass, nothing is reported.
            override fun onFinish() {
                LogTool.i("=====超时时间已到=====")
                if (!MemoryCache.getInstance()!!.isScanState) {
                    back!!.onFailure(
                        DKError(
                            ErrorCode.SCAN_ERROR,
                            "蓝牙设备未找到"
                        )
                    )
                    LogTool.i("=====未扫描到设备=====")
                    return
                }
                // Example: at expiry with BLE state 1 and isWakeUp still false, a wake-up failure
                // is reported and both scanning and the connection are stopped. The scan-not-found
                // branch above does not stop them.
                if (IwallBleManager.instance.getBleState() == 1 && !SPUtil.instance!!.isWakeUp) {
                    back!!.onFailure(DKError(ErrorCode.ERROR_BLE_WAKEUP_ERROR, "蓝牙唤醒失败"))
                    LogTool.i("=====唤醒失败=====")
                    ManualConnection.getInstance()!!.stopScanBle()
                    ManualConnection.getInstance()!!.stopBleConnect(null)
                    return
                }
                // Reached only when the device was scanned and wake-up did not fail.
                if (!MemoryCache.getInstance()!!.AuthVerifyState) {
                    back!!.onFailure(
                        DKError(
                            ErrorCode.AUTH_ERROR,
                            "认证失败"
                        )
                    )
                    LogTool.i("=====认证失败=====")
                    ManualConnection.getInstance()!!.stopScanBle()
                    ManualConnection.getInstance()!!.stopBleConnect(null)
                }
            }
        }.start()
    }

    /**
     * start_description: 设置蓝牙连接Uuid筛选字段
     */
    fun setIBeaconFilter(vin: String):String? {
        try {
            LogTool.i("vin " + ByteDisplay.toHexSpaced(vin.toByteArray()))
            // The filter is derived from the VIN and the stored communication key; any exception
            // makes the method return null.
            val ibeaconUuid = IWallDataArithmetic.getInstance().setBeaconFilter(vin,
                SPUtil.instance!!.communicaationKey)
            LogTool.i("蓝牙 uuid" + ByteDisplay.toHexString(ibeaconUuid))
            // Stored in the same hex form that is returned, so later reads of bleBeaconFilter
            // match the caller's value.
            SPUtil.instance!!.bleBeaconFilter = HexConverter.toHexString(ibeaconUuid, true)
            return HexConverter.toHexString(ibeaconUuid, true)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     * start_description: 解析应答数据
     */
    fun splitInstruction(bleValue: ByteArray?) {
        try {
            // The listeners are passed as they stand at call time and may be null if they were
            // never added.
            AnalysisInstruct.getInstance().dealBleInstruct(false,bleValue, mResponseDataCallBack,
                mConnectVehicleCallBack)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * start_description: 发送请求认证特征值
     */
    fun startBleAuthentication() {
        try {
            LogTool.i("======发起认证======")
            val token = SPUtil.instance!!.communicaationKey
            val digitalKeyId = SPUtil.instance!!.digitalKeyId
            val deviceId = HexConverter.hexStringToBytes(DKAuthSDK.getInstance()!!.getdeviceId())
            // The locally stored mobile ID must match the SDK device ID; on a mismatch the
            // connection listener gets NOT_MOBILEID and no exchange is sent.
            if (!Arrays.equals(HexConverter.hexStringToBytes(SPUtil.instance!!.dkMobileId), deviceId)){
                mConnectVehicleCallBack!!.onFailure(
                    DKError(ErrorCode.NOT_MOBILEID,"本地mobileId和dk中的mobileId不一致"
                    ))
                return
            }
            val vin = SPUtil.instance!!.vin!!
            // A single byte: 1 when the stored auth state for this key ID, looked up by its hex
            // form, equals "1"; otherwise 0.
            val isNeedId: ByteArray = byteArrayOf(
                if (IWallSPUtils.getInstance()!!.getAuthState(HexConverter.toHexString(digitalKeyId, true)) == "1"){
                    1
                }else{
                    0
                }
            )
            // The stored calibration hex string is decoded into bytes for the exchange instruct.
            val sresycombien: ByteArray = HexConverter.hexStringToBytes(SPUtil.instance!!.bleCalibration)
            LogTool.i("发起认证过程中的标定数据 " + ByteDisplay.toHexString(sresycombien))
            val exchangeInstruct = IWallCreateInstruct.getInstance()
                .encryptExchangeInstruct(deviceId,digitalKeyId, isNeedId, token, sresycombien)
            // Sent with encryption on, so it passes the MTU check and then InstructCodec.convert.
            sendInstruction(exchangeInstruct,true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private var reSendTimer: CountDownTimer? = null

    /**
     * start_description: 开启设备指令重发超时
     */
    fun startSendTimeOut() {
        LogTool.i("=====开启超时处理=====" + SPUtil.instance!!.sendTimeOut)
        val sendTimeOut: Long = SPUtil.instance!!.sendTimeOut.toLong()
        reSendTimer?.cancel()
        // Restarting cancels any earlier timer; only onFinish acts, telling the response listener
        // that the reply timed out.
        reSendTimer = object :CountDownTimer(sendTimeOut,1000){
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                mResponseDataCallBack!!.ResponseTimeOut()
                LogTool.i("=====控车或者透传指令超时处理=====")
            }
        }.start()
    }

    /**
     * start_description: 停止控车或者透传指令超时处理
     */
    fun stopSendTimeOut() {
        // Clearing the reference makes a second stop a no-op. By contrast, stopBleConnectTimeOut
        // keeps its reference.
        if (null != reSendTimer) {
            LogTool.i("=====停止控车或者透传指令超时处理=====")
            reSendTimer?.cancel()
            reSendTimer = null
        }
    }

    /**
     * start_description: 停止蓝牙连接超时处理
     */
    fun stopBleConnectTimeOut() {
        // The reference is kept; setBleConnectTimeOut cancels it again before replacing it.
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
    }

    /**
     * start_description: 停止重发配对码
     */
    fun stopPairCode() {
        if (null != reScanTimer) {
            LogTool.i("=====停止重发查询配对码状态=====")
            reScanTimer?.cancel()
            reScanTimer = null
        }
    }

    /**
     * start_description: 唤醒TBox
     */
    fun wakeUpTBox(vin: String) {
        try {
            // Builds the same converted wake-up bytes as sendPairCode, but only stores them in
            // wakeUpInstruct and does not send them.
            val instruct = InstructCodec.convert(IWallDataArithmetic.getInstance()
                .createWakeUPInstruct(vin.toByteArray()))
            LogTool.i("唤醒指令" + ByteDisplay.toHexString(instruct))
            SPUtil.instance!!.wakeUpInstruct = instruct
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
