/*
 * Sorts each raw BLE notification into wake-up confirmations and protocol frames, and passes
 * protocol frames to the matching handler. A packet equal to the stored wake-up instruction sets
 * the stored wake-up flag and, on the first wake-up, switches from pairing to authentication. Any
 * other packet must start and end with the SLIP END byte 0xC0. Its unpacked body is checked by
 * IWallAnalysisManager against the stored digital key id. The verified command id then decides
 * whether AuthControlInstruct treats it as an authentication step, a control or data result, or an
 * error frame. Exceptions thrown inside the try block are printed, not passed to the caller.
 */
package com.calleza.blekeylib.dealInstruct

import util.ByteUtil
import util.SlipUtil
import com.calleza.basealgorithm.callback.IWallFrameDataVerifyCallBack
import com.calleza.basealgorithm.dealdata.IWallAnalysisManager
import com.calleza.blekeylib.SdkConfig
import com.calleza.blekeylib.callback.ble.ConnectVehicleCallBack
import com.calleza.blekeylib.callback.instruct.ResponseDataCallBack
import com.calleza.blekeylib.database.MemoryCache
import com.calleza.blekeylib.database.SPUtil
import com.calleza.blekeylib.entity.DKError
import com.calleza.blekeylib.exception.DkException
import com.calleza.basealgorithm.util.LogTool
import java.util.Arrays
import com.calleza.blekeylib.exception.ErrorCode

class AnalysisInstruct {

    companion object {
        fun getInstance(): AnalysisInstruct {
            return AnalysisInstruct()
        }
    }

    var TAG = "AnalysisInstruct"

    /**
     * @param data          数据
     */
    fun dealBleInstruct(flag: Boolean, data: ByteArray?, responseDataCallBack: ResponseDataCallBack?, connectVehicleCallBack: ConnectVehicleCallBack?) {

        // flag is passed unchanged to frameDataVerify, and a null data does nothing.
        // connectVehicleCallBack is required for authentication frames and also receives every
        // verification failure. responseDataCallBack is required for control-result and
        // data-transmission frames.
        try {
            if (data != null) {
                val unpack = SlipUtil.unpack(data)
                val wakeUpInstruct = SPUtil.getInstance()!!.wakeUpInstruct //激活成功
                if (Arrays.equals(unpack, wakeUpInstruct)) {
                    LogTool.i(TAG, "=====唤醒成功=====")
                    SPUtil.getInstance()!!.isWakeUp = true
                    // The block runs unless isFirstWakeUp is exactly false. Stopping the pair code
                    // and the send timeout, starting authentication, and then clearing the flag
                    // means a repeated wake-up packet only sets isWakeUp again and does not
                    // restart authentication.
                    if (MemoryCache.getInstance()!!.isFirstWakeUp != false) {
                        InstructManager.getInstance()!!.stopPairCode()
                        InstructManager.getInstance()!!.stopSendTimeOut()
                        InstructManager.getInstance()!!.startBleAuthentication()
                        MemoryCache.getInstance()!!.isFirstWakeUp = false
                    }
                    return
                }

                val digitalKeyId = SPUtil.getInstance()!!.digitalKeyId
                val flagStart = ByteArray(1)
                val flagEnd = ByteArray(1)
                val byte = byteArrayOf(0xC0.toByte())
                // Only the first and last raw bytes are checked, so C0 01 02 C0 passes and a
                // one-byte C0 uses the same byte for both. An empty array makes the copy from
                // index size - 1 throw, which the catch below prints.
                System.arraycopy(data, 0, flagStart, 0, 1)
                System.arraycopy(data, data.size - 1, flagEnd, 0, 1)
                if (Arrays.equals(flagStart, byte) && Arrays.equals(flagEnd, byte)) {
                    // data is unpacked again here. The unpacked bytes go to frameDataVerify along
                    // with the digital key id, and the result comes back through this callback as
                    // the frame and its command id.
                    IWallAnalysisManager.getInstance().frameDataVerify(digitalKeyId, flag, SlipUtil.unpack(data), object : IWallFrameDataVerifyCallBack {
                        override fun verifySuccess(frame: ByteArray?, cmdId: ByteArray?, extra: ByteArray?) {
                            // Seven command ids form the authentication group.
                            // AuthControlInstruct.authInstruct has branches for four of them, so
                            // CMD_BLE_CONFIRM, CMD_DK_VERIFY and CMD_SESSION_SEND reach it but
                            // match none of its branches.
                            if (Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_BLE_CONFIRM) ||
                                    Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_INFO_EXCHANGE) ||
                                    Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_IDENTITY_AUTH) ||
                                    Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_DK_VERIFY) ||
                                    Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_AUTH_KEY) ||
                                    Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_SESSION_KEY) ||
                                    Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_SESSION_SEND)) {
                                if (connectVehicleCallBack != null) {
                                    AuthControlInstruct.getInstance().authInstruct(frame, cmdId, connectVehicleCallBack)
                                } else {
                                    throw DkException(ErrorCode.NOT_BLEAUTHCALLBACK, "ConnectVehicleCallBack监听为空")
                                }
                            } else if (Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_CONTROL_RESULT) ||
                                    Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_DATA_TRANSMISSION)) {
                                if (responseDataCallBack != null) {
                                    InstructManager.getInstance()!!.stopSendTimeOut() //清除此次数据发送超时
                                    AuthControlInstruct.getInstance().controlInstruct(frame, cmdId, responseDataCallBack)
                                } else {
                                    throw DkException(ErrorCode.NOT_CONTROLRESULTCALLBACK, "ResponseDataCallBack监听为空")
                                }
                            } else if (Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_ERROR)) {
                                AuthControlInstruct.getInstance().error(frame)
                            } else {
                                LogTool.e(TAG, "未定义的cmdId ${ByteUtil.toHex(cmdId)}")
                            }
                        }

                        // Verification failures go only to connectVehicleCallBack, even for
                        // control or data frames, and are just logged when that callback is null.
                        // code and codeMsg must be non-null or the !! conversions throw.
                        override fun verifyFail(code: Int?, codeMsg: String?, frame: ByteArray?, extra: ByteArray?) {
                            LogTool.e(TAG, "解析校验错误====> code $code codeMsg $codeMsg")
                            val e = DKError(code!!, codeMsg!!)
                            connectVehicleCallBack?.onFailure(e)
                        }
                    })
                } else {
                    LogTool.e(TAG, "这是非协议中的数据")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
