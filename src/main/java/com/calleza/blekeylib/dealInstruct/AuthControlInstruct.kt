/*
 * Runs the phone side of the vehicle authentication handshake and decodes control,
 * data-transmission and error frames that AnalysisInstruct has already verified. authInstruct
 * treats each authentication command id as one step: the frame goes to the matching
 * IWallAnalysisManager call, and the reply it produces is sent back at once through
 * InstructManager.sendInstruction, so the caller never drives the handshake by hand. Only the
 * session-key step finishes it, by setting MemoryCache.AuthVerifyState and calling onSuccess.
 * Every step reports failure through sdkVerifyFail, while decoded control and data results go to
 * ResponseDataCallBack with a type code.
 */
package com.calleza.blekeylib.dealInstruct

import util.HexCodec
import com.calleza.basealgorithm.callback.IWallAuthCallBack
import com.calleza.basealgorithm.callback.IWallErrorCallBack
import com.calleza.basealgorithm.callback.IWallInstructAnalysisCallBack
import com.calleza.basealgorithm.dealdata.IWallAnalysisManager
import com.calleza.basealgorithm.util.TransitionUtil
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.SdkConfig
import com.calleza.blekeylib.callback.ble.ConnectVehicleCallBack
import com.calleza.blekeylib.callback.instruct.ResponseDataCallBack
import com.calleza.blekeylib.database.MemoryCache
import com.calleza.blekeylib.database.SPUtil
import com.calleza.blekeylib.entity.DKError
import com.calleza.blekeylib.exception.DkException
import com.calleza.basealgorithm.util.LogTool
import java.util.Arrays

/**
 * 控车操作
 */
class AuthControlInstruct {
    val TAG = "AuthControlInstruct"

    companion object {
        /**
         * Each call builds a new instance, so mobileId is read from DKAuthSDK again every time a
         * frame is handled.
         */
        fun getInstance(): AuthControlInstruct {
            return AuthControlInstruct()
        }
    }

    /**
     * The device id hex string is decoded to raw bytes and passed as the first argument of
     * identityAuth, authKey and sessionKey. DKAuthSDK must already return an instance when this
     * class is built, or the !! throws during construction.
     */
    private val mobileId = HexCodec.toBytes(DKAuthSDK.getInstance()!!.getdeviceId())

    /**
     * 认证相关解析   这里是流程自动往下走
     */
    fun authInstruct(frame: ByteArray?, cmdId: ByteArray?, connectVehicleCallBack: ConnectVehicleCallBack) {
        // Each branch handles one handshake step and sends its reply with
        // sendInstruction(response, true) as soon as IWallAnalysisManager produces it. The first
        // three steps receive their reply in verifySuccess and the session-key step in
        // authSuccess, leaving the other callback empty. A command id matching no branch does
        // nothing.
        if (Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_INFO_EXCHANGE)) {
            try {
                LogTool.i(TAG, "===========特征交换解析============")
                val dkVersion = SPUtil.getInstance()!!.dkVersion
                IWallAnalysisManager.getInstance().exchange(frame!!, dkVersion, object : IWallAuthCallBack {
                    override fun authSuccess(response: ByteArray?) {
                    }

                    override fun verifySuccess(response: ByteArray?) {
                        LogTool.i(TAG, "=============特征交换解析成功，发送双向认证数据===============")
                        InstructManager.getInstance()!!.sendInstruction(response!!, true)
                    }

                    override fun verifyFail(code: Int, codeMsg: String?) {
                        LogTool.e(TAG, "特征交换解析错误====${codeMsg}====")
                        sdkVerifyFail(connectVehicleCallBack, code, codeMsg!!)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_IDENTITY_AUTH)) {
            LogTool.i(TAG, "================双向身份认证解析==============")
            IWallAnalysisManager.getInstance().identityAuth(mobileId, frame!!, object : IWallAuthCallBack {
                override fun authSuccess(response: ByteArray?) {
                }

                override fun verifySuccess(response: ByteArray?) {
                    LogTool.i(TAG, "=========双向身份认证解析完成，发送认证密钥协商=============")
                    InstructManager.getInstance()!!.sendInstruction(response!!, true)
                }

                override fun verifyFail(code: Int, codeMsg: String?) {
                    LogTool.e(TAG, "双向身份认证解析错误====${codeMsg}====")
                    sdkVerifyFail(connectVehicleCallBack, code, codeMsg!!)
                }
            })
        } else if (Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_AUTH_KEY)) {
            LogTool.i(TAG, "============认证密钥协商解析=============")
            try {
                // This step needs the stored VIN, encoded as UTF-8 bytes, plus random T0, the
                // digital key id and the identity key. A null VIN or identity key throws at the !!
                // and is only printed by the catch below, without reaching connectVehicleCallBack.
                val vin = SPUtil.getInstance()!!.vin
                val vinByte: ByteArray = vin!!.toByteArray()
                val randomT0 = SPUtil.getInstance()!!.digitalKeyRandomT0
                val cerId = SPUtil.getInstance()!!.digitalKeyId
                val publicKey = SPUtil.getInstance()!!.identityKey!!
                IWallAnalysisManager.getInstance().authKey(mobileId, frame!!, vinByte, randomT0, cerId, publicKey, object : IWallAuthCallBack {
                    override fun authSuccess(response: ByteArray?) {
                    }

                    override fun verifySuccess(response: ByteArray?) {
                        LogTool.i(TAG, "============认证密钥协商解析完成，发送会话密钥=============")
                        InstructManager.getInstance()!!.sendInstruction(response!!, true)
                    }

                    override fun verifyFail(code: Int, codeMsg: String?) {
                        LogTool.e(TAG, "认证密钥协商解析错误====${codeMsg}====")
                        sdkVerifyFail(connectVehicleCallBack, code, codeMsg!!)
                    }

                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_SESSION_KEY)) {
            LogTool.i(TAG, "===============会话密钥协商解析====================")
            try {
                IWallAnalysisManager.getInstance().sessionKey(mobileId, frame!!, object : IWallAuthCallBack {
                    // The final reply is handed to InstructManager before AuthVerifyState is set
                    // and onSuccess is called. So by the time the caller learns of success, the
                    // flag is already true.
                    override fun authSuccess(response: ByteArray?) {
                        LogTool.i(TAG, "===========会话密钥协商解析完成，发送会话密钥===========")
                        InstructManager.getInstance()!!.sendInstruction(response!!, true)
                        MemoryCache.getInstance()!!.AuthVerifyState = true
                        LogTool.i(TAG, "====认证完成====")
                        connectVehicleCallBack.onSuccess()
                    }

                    override fun verifySuccess(response: ByteArray?) {
                    }

                    override fun verifyFail(code: Int, codeMsg: String?) {
                        LogTool.e(TAG, "会话密钥协商解析错误====${codeMsg}====")
                        sdkVerifyFail(connectVehicleCallBack, code, codeMsg!!)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 控车指令相关的解析
     */
    fun controlInstruct(frame: ByteArray?, cmdId: ByteArray?, responseDataCallBack: ResponseDataCallBack) {
        // Type code 1 marks a decoded control result and 2 a data-transmission payload. A null
        // frame or a null decoded response produces no callback at all.
        if (Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_CONTROL_RESULT)) {
            LogTool.i(TAG, "=============车控指令开始解析================")
            frame?.let {
                try {
                    IWallAnalysisManager.getInstance().controlInstruct(it, object : IWallInstructAnalysisCallBack {
                        override fun verifySuccess(response: ByteArray?) {
                            response?.let {
                                LogTool.i(TAG, "解析后控车指令 ${TransitionUtil.byte2HexStr(it)}")
                                responseDataCallBack.ResponseData(1, it)
                            }
                        }

                        override fun verifyFail(code: Int, codeMsg: String?) {
                            LogTool.i(TAG, "====${codeMsg}====")
                            // The send timeout was stopped when this frame arrived, so the failure
                            // goes to responseDataCallBack as its no-result answer.
                            responseDataCallBack.ResponseTimeOut()
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (Arrays.equals(cmdId, SdkConfig.bleCmd.CMD_DATA_TRANSMISSION)) {
            LogTool.i(TAG, "===========数据传输指令开始解析============")
            frame?.let {
                try {
                    IWallAnalysisManager.getInstance().transmissionInstruct(it, object : IWallInstructAnalysisCallBack {
                        override fun verifySuccess(response: ByteArray?) {
                            response?.let {
                                responseDataCallBack.ResponseData(2, it)
                            }
                        }

                        override fun verifyFail(code: Int, codeMsg: String?) {
                            LogTool.i(TAG, "====${codeMsg}====")
                            // A decode failure of transmitted data is thrown as DkException rather
                            // than reported through responseDataCallBack. It only reaches the
                            // catch below if transmissionInstruct calls this callback before
                            // returning.
                            throw DkException(code, codeMsg!!)
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 错误数据解析
     */
    fun error(frame: ByteArray?) {
        // Error frames are decoded with the stored communicaationKey, and the resulting code is
        // only logged. No callback is told about it, and a null frame skips decoding.
        try {
            LogTool.i(TAG, "=============开始解析错误数据============")
            val communicaationKey = SPUtil.getInstance()!!.communicaationKey
            frame?.let {
                IWallAnalysisManager.getInstance().error(it, communicaationKey, object : IWallErrorCallBack {
                    override fun errorResponse(code: String?, payload: ByteArray?) {
                        LogTool.e(TAG, "=============错误数据Code============$code")
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * sdk加密、解密校验失败错误
     */
    fun sdkVerifyFail(connectVehicleCallBack: ConnectVehicleCallBack, code: Int, errorMsg: String) {
        // Wraps the numeric code and message into a DKError and hands it to onFailure. All four
        // handshake steps send their failures here.
        val e = DKError(code, errorMsg)
        connectVehicleCallBack.onFailure(e)
    }

}
