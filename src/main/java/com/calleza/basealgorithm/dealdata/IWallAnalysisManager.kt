/*
 * Checks and unpacks frames from the elevator side, runs the key-authentication handshake that
 * ends in a session key, and then decrypts control, pass-through and error messages.
 * frameDataVerify checks the header, DKID and CRC and passes the inner ANT payload onward.
 * exchange, identityAuth, authKey and sessionKey are steps of the handshake, and exchange chooses
 * between an identity step and a shortcut straight to the VERIFY instruction. The class keeps no
 * state of its own beyond TAG: randoms, the last CRC and the session key go through the
 * IWallMemoryCaches singleton, while VIN, keys and auth state live in IWallSPUtils, so each step
 * depends on what earlier steps stored there. Each public step catches its own exceptions; some
 * then report a failure and others only print the trace.
 */
package com.calleza.basealgorithm.dealdata

import com.calleza.basealgorithm.algorithm.util.AESUtil
import com.calleza.basealgorithm.algorithm.util.SHAUtil
import com.calleza.basealgorithm.callback.IWallAuthCallBack
import com.calleza.basealgorithm.callback.IWallErrorCallBack
import com.calleza.basealgorithm.callback.IWallFrameDataVerifyCallBack
import com.calleza.basealgorithm.callback.IWallInstructAnalysisCallBack
import com.calleza.basealgorithm.database.IWallMemoryCaches
import com.calleza.basealgorithm.database.IWallSPUtils
import com.calleza.basealgorithm.util.CRCUtil
import com.calleza.basealgorithm.util.HexUtil
import com.calleza.basealgorithm.util.LogTool
import com.calleza.basealgorithm.util.SdkConfigs
import com.calleza.basealgorithm.util.SdkTools
import com.calleza.basealgorithm.util.TransitionUtil
import java.util.Arrays
import com.calleza.basealgorithm.exception.IWallErrorCode

class IWallAnalysisManager {

    private var TAG = "IWallAnalysisManager"

    companion object {
        /**
         * Builds a new instance on every call; any state that must survive between steps is kept
         * in the cache and preference singletons.
         */
        fun getInstance(): IWallAnalysisManager {
            return IWallAnalysisManager();
        }
    }

    /**
     * Frame layout as read here: bytes 0-1 are the header FE 01, bytes 2-17 the DKID, 21-22
     * trsInstruct, 23-24 returnCmd, then the ANT payload up to the last 4 bytes, which hold a
     * CRC32 over everything before them. Bytes 18-20 are not read. Checks run in the order header,
     * DKID, CRC, duplicate, and the first failure reports and returns.
     */
    fun frameDataVerify(
        dkId: ByteArray?,
        p: Boolean,
        data: ByteArray,
        iWallFrameDataVerifyCallBack: IWallFrameDataVerifyCallBack
    ) {
        try {
            //开始解析数据
            LogTool.i("slip解析后的数据 " + TransitionUtil.byte2HexStr(data))
            val len: Int = data.size
            //判断前两个字节是否为FE 01，不是则返回帧头错误
            val head = byteArrayOf(0xfe.toByte(), 0x01.toByte())
            val frameHead = ByteArray(2)
            // A frame shorter than 2 bytes makes this copy throw; the catch only prints the trace,
            // so the callback gets neither success nor failure.
            System.arraycopy(data, 0, frameHead, 0, 2)
            if (!Arrays.equals(head, frameHead)) {
                iWallFrameDataVerifyCallBack.verifyFail(IWallErrorCode.INSTRUCT_FIRST_END_ERROR, "帧头错误", null, null)
                return
            }
            /**
             * DKID校验
             */
            val vkid = ByteArray(16)
            System.arraycopy(data, 2, vkid, 0, 16)
            // Arrays.equals compares content and length, so a null dkId or one that is not exactly
            // 16 bytes fails here.
            if (!Arrays.equals(dkId, vkid)) {
                iWallFrameDataVerifyCallBack.verifyFail(
                    IWallErrorCode.AUTH_CHECK_DKID_ERROR,
                    "DKID校验错误",
                    null,
                    null
                )
                return

            }
            /**
             * CRC校验
             */
            val crc = ByteArray(4)
            // The CRC is taken from the tail and recomputed over all preceding bytes, header and
            // DKID included.
            System.arraycopy(data, len - 4, crc, 0, 4)
            val receiveData = ByteArray(len - 4)
            System.arraycopy(data, 0, receiveData, 0, len - 4)
            if (!Arrays.equals(CRCUtil.getCRC32(receiveData), crc)) {
                iWallFrameDataVerifyCallBack.verifyFail(IWallErrorCode.CRC_ERROR, "CRC校验错误", null, null)
                return
            }
            //根据CRC 防重复校验
            if (IWallMemoryCaches.getInstance()!!.lastCrc != null) {
                if (Arrays.equals(
                        IWallMemoryCaches.getInstance()!!.lastCrc,
                        crc
                    )
                ) {
                    if (Arrays.equals(
                            IWallMemoryCaches.getInstance()!!.lastCrc,
                            crc
                        )
                    ) {
                        LogTool.i(TAG, "有重复的数据")
                    }
                    return
                }
            }
            val trsInstruct = ByteArray(2)
            System.arraycopy(data, 21, trsInstruct, 0, 2)
            // 存储回调指令
            val returnCmd = ByteArray(2)
            System.arraycopy(data, 23, returnCmd, 0, 2)

            //ANT指令解析处理
            val antDataLen = len - 29
            // antDataLen is the length minus 25 leading bytes and 4 CRC bytes. For example, a
            // 40-byte frame gives 11 payload bytes at 25..35 and the CRC at 36..39. Below 29 bytes
            // the size is negative, ByteArray throws, and no callback is made.
            val antData = ByteArray(antDataLen)
            System.arraycopy(data, 25, antData, 0, antDataLen)
            // bleNseq is stored before verifySuccess, so code run from the callback already sees
            // the new value.
            IWallMemoryCaches.getInstance()!!.bleNseq = SdkTools.byte2ToInt(returnCmd)

            //基础算法返回ANT指令内容
            iWallFrameDataVerifyCallBack.verifySuccess(antData, trsInstruct, returnCmd)
            // Set after the callback returns, so if verifySuccess throws, the same frame is not
            // marked as a duplicate.
            IWallMemoryCaches.getInstance()!!.lastCrc = crc
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * VIN验证
     */
    fun exchange(data: ByteArray, phoneVersion: String?, back: IWallAuthCallBack) {
        // data is AES-CBC ciphertext followed by one plain version byte. Decrypted with the stored
        // communicaationKey, it gives 17 VIN bytes, 8 rand2 bytes at 17..24 and an auth-state byte
        // at the end. The verified flag is cleared first, so it stays false whichever path
        // follows. Any exception, such as a plaintext too short for these offsets, is reported as
        // AUTH_CHECK_VIN_ERROR.
        try {
            IWallSPUtils.getInstance()!!.setAuthVerifySuccess(false)
            // The stored VIN must encode to exactly 17 bytes, or the comparison below always
            // fails.
            val vin = IWallSPUtils.getInstance()!!.vin!!.toByteArray()
            //取出电梯端版本号
            val ver = ByteArray(1)
            System.arraycopy(data, data.size - 1, ver, 0, 1)
            //解密出 VIN+Rand2+auth_state
            val authData = ByteArray(data.size - 1)
            System.arraycopy(data, 0, authData, 0, authData.size)
            val temp = AESUtil.decryptCBC(
                authData,
                IWallSPUtils.getInstance()!!.communicaationKey,
                SdkConfigs.IV
            )
            val authVin = ByteArray(17)
            System.arraycopy(temp, 0, authVin, 0, 17)
            if (!Arrays.equals(authVin, vin)) {
                back.verifyFail(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误")
                return
            }
            /**
             * 电梯端版本号与手机端进行比较，不同则返回版本更新错误
             */
            LogTool.i("车端版本号 " + TransitionUtil.byte2HexStr(ver))
            LogTool.i("手机端版本号 " + TransitionUtil.byte2HexStr(HexUtil.hexStringToBytes(phoneVersion)))
            // The phone version must convert to exactly one byte equal to ver, because
            // Arrays.equals also compares lengths.
            if (!Arrays.equals(ver, HexUtil.hexStringToBytes(phoneVersion))) {
                back.verifyFail(IWallErrorCode.KEY_UPDATE, "密钥需要更新")
                return
            }
            /**
             * 根据认证状态判断是否重新认证
             */
            IWallSPUtils.getInstance()!!.vin.let {
                val vinBytes = ByteArray(1)
                System.arraycopy(temp, temp!!.size - 1, vinBytes, 0, 1)
                LogTool.i("车端返回认证状态 " + TransitionUtil.byte2HexStr(vinBytes))
                val authStateData = byteArrayOf(0x01)
                val localKeyId = IWallSPUtils.getInstance()!!.digitalKeyId
                //本地记录认证状态为1，且车端返回认证状态为1时，直接重新生成验证指令
                LogTool.i(
                    "本地记录认证状态 " + IWallSPUtils.getInstance()!!
                        .getAuthState(HexUtil.BytesToHexStr(localKeyId))
                )
                val state =
                    IWallSPUtils.getInstance()!!.getAuthState(HexUtil.BytesToHexStr(localKeyId))
                // Both sides must agree: the local state is "1", which sessionKey writes, and the
                // car's state byte is 0x01. The stored 16-byte auth key is then reused, and a
                // fresh random kept as mk1 for sessionKey goes into the VERIFY instruction,
                // skipping identityAuth and authKey.
                if (state == "1" && Arrays.equals(vinBytes, authStateData)) {
                    //获取认证密钥
                    val digitalKeyId = IWallSPUtils.getInstance()!!.digitalKeyId
                    val authKey =
                        IWallSPUtils.getInstance()!!.getAuthKey(HexUtil.BytesToHexStr(digitalKeyId))
                    LogTool.i("authKey length " + (authKey?.size ?: 0))
                    if (null != authKey && authKey.size == 16) {
                        val rand1 = SdkTools.getRand32()
                        IWallMemoryCaches.getInstance()!!.mk1 = rand1
                        //创建验证VERIFY指令
                        val verifyInstruct = IWallCreateInstruct.getInstance()
                            .encryptAuthInstruct(rand1, authKey, SdkConfigs.IV)
                        back.verifySuccess(verifyInstruct)
                    } else {
                        back.verifyFail(IWallErrorCode.AUTH_KEY_ERROR, "认证密钥不存在")
                    }
                    return
                }
            }
            //获取rand2
            val rand2 = ByteArray(8)
            // Slow path: rand2 is cached so that authKey can read it back together with rand1 when
            // it rebuilds the auth instruct.
            System.arraycopy(temp, 17, rand2, 0, 8)
            IWallMemoryCaches.getInstance()!!.rand2 = rand2
            //获取身份密钥
            val identityKey = IWallSPUtils.getInstance()!!.identityKey
            if (identityKey == null) {
                back.verifyFail(IWallErrorCode.NOT_FOUND_ID_KEY, "身份密钥不存在")
                return
            }
            //创建申请身份认证的指令
            val identityInstruct = IWallCreateInstruct.getInstance().encryptIdentificationInstruct(
                authVin, rand2,
                identityKey, SdkConfigs.IV
            )
            back.verifySuccess(identityInstruct)
        } catch (e: Exception) {
            e.printStackTrace()
            back.verifyFail(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误")
        }
    }

    /**
     * 身份验证
     */
    fun identityAuth(mobileId: ByteArray?, data: ByteArray, back: IWallAuthCallBack) {
        // Decrypts the reply to the identification instruct with the identity key and answers with
        // the digital key, hex-decoded from storage and encrypted under that same key. Exceptions,
        // including a plaintext shorter than 32 bytes, are only printed, so the caller gets no
        // callback.
        try {
            IWallSPUtils.getInstance()!!.setAuthVerifySuccess(false)
            //取数据密文
            val identityData = ByteArray(data.size)
            System.arraycopy(data, 0, identityData, 0, data.size)
            //获取身份密钥
            val identityKey = IWallSPUtils.getInstance()!!.identityKey
            if (identityKey == null) {
                back.verifyFail(IWallErrorCode.NOT_FOUND_ID_KEY, "身份密钥不存在")
                return
            }
            val authData = AESUtil.decryptCBC(identityData, identityKey, SdkConfigs.IV)
            //校验MobileID
            val receivedMobileId = ByteArray(32)
            System.arraycopy(authData, 0, receivedMobileId, 0, 32)
            // A null mobileId, or one that is not exactly 32 bytes, always fails this check.
            if (!Arrays.equals(receivedMobileId, mobileId)) {
                back.verifyFail(IWallErrorCode.AUTH_CHECK_MOBILEID_ERROR, "mobileId校验错误")
                return
            }
            //创建凭证认证指令
            val digitalKey = HexUtil.hexStringToBytes(
                IWallSPUtils.getInstance()!!
                    .digitalKey
            )
            val identificationInstruct = IWallCreateInstruct.getInstance()
                .encryptDkVerifyInstruct(digitalKey, identityKey, SdkConfigs.IV)
            back.verifySuccess(identificationInstruct)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 发送验证
     */
    fun authKey(
        keyId: ByteArray?,
        offer: ByteArray,
        vkId: ByteArray?,
        sharedKey: ByteArray?,
        identityKey: ByteArray?,
        vkIdentityKey: ByteArray?,
        back: IWallAuthCallBack
    ) {
        // Rebuilds the auth instruct from the cached rand1 and rand2 plus the given ids and keys.
        // It accepts offer only if offer decrypts under vkIdentityKey to exactly the first 16
        // bytes of that instruct's SHA-256, so a plaintext of any other length fails.
        try {
            IWallSPUtils.getInstance()!!.setAuthVerifySuccess(false)
            val rand1 = IWallMemoryCaches.getInstance()!!.rand1
            val rand2 = IWallMemoryCaches.getInstance()!!.rand2
            val authInstruct = IWallCreateInstruct.getInstance()
                .createAuthInstruct(keyId, rand1, vkId, rand2, sharedKey, identityKey, vkIdentityKey)
            //验证密钥解密，与SHA256摘要前16字节比对
            val checkData = ByteArray(offer.size)
            System.arraycopy(offer, 0, checkData, 0, checkData.size)
            val authData = AESUtil.decryptCBC(checkData, vkIdentityKey, SdkConfigs.IV)
            val sha256 = SHAUtil.Instance.BCSHA256(authInstruct)
            val digest = ByteArray(16)
            System.arraycopy(sha256, 0, digest, 0, 16)
            if (!Arrays.equals(authData, digest)) {
                back.verifyFail(IWallErrorCode.AUTH_CHECK_KEY_ERROR, "认证密钥校验错误")
                return
            }
            // The instruct becomes the stored auth key, filed under the hex of identityKey.
            // exchange and sessionKey look auth keys up by the hex of digitalKeyId, so they find
            // this one only when both hold the same bytes.
            IWallSPUtils.getInstance()!!.setAuthKey(HexUtil.BytesToHexStr(identityKey), authInstruct)
            // mk1 is read back by sessionKey, so either this method or the shortcut in exchange
            // must run before sessionKey.
            val mk1 = SdkTools.getRand32()
            IWallMemoryCaches.getInstance()!!.mk1 = mk1
            val encryptAuthInstruct = IWallCreateInstruct.getInstance()
                .encryptAuthInstruct(mk1, authInstruct, SdkConfigs.IV)
            back.verifySuccess(encryptAuthInstruct)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 生成会话密钥
     */
    fun sessionKey(dkIdentityKey: ByteArray?, data: ByteArray, back: IWallAuthCallBack) {
        // Any exception is reported as AUTH_CHECK_KEY_ERROR, and the auth-process flag is cleared
        // on both the success and the failure path.
        try {
            val md5Data = ByteArray(data.size)
            System.arraycopy(data, 0, md5Data, 0, md5Data.size)
            //取VIN
            val vin = IWallSPUtils.getInstance()!!.vin!!.toByteArray()
            //取DKID
            val dkid = IWallSPUtils.getInstance()!!.digitalKeyId
            val authKey = IWallSPUtils.getInstance()!!.getAuthKey(HexUtil.BytesToHexStr(dkid))
            if (null == authKey) {
                back.verifyFail(IWallErrorCode.AUTH_KEY_ERROR, "认证密钥不存在")
                return
            }
            //解析电梯端密钥
            val vk2 = AESUtil.decryptCBC(md5Data, authKey, SdkConfigs.IV)
            // The decrypted value is cached as vK2 and read back under the local name rand1. It
            // goes in as the second argument of createSessionKey, after mk1.
            IWallMemoryCaches.getInstance()!!.vK2 = vk2
            val rand1 = IWallMemoryCaches.getInstance()!!.vK2
            val rand2 = IWallMemoryCaches.getInstance()!!.mk1
            val dkidByte = ByteArray(16)
            // The 16 bytes passed as dkidByte are VIN bytes 1..16, so a stored VIN shorter than 17
            // bytes throws here.
            System.arraycopy(vin, 1, dkidByte, 0, 16)
            val sessionKeyByte = IWallCreateInstruct.getInstance().createSessionKey(
                rand2, rand1, dkidByte,
                dkIdentityKey, authKey
            )
            //解析消息认证码密钥和会话密钥
            IWallMemoryCaches.getInstance()!!.setSessionAndMacKey(sessionKeyByte)
            // The combined key is handed to the cache through setSessionAndMacKey before the reply
            // is built; the decrypt methods below read the cached sessionKey.
            val sessionInstruct = IWallCreateInstruct.getInstance()
                .encryptSessionInstruct(sessionKeyByte, authKey, SdkConfigs.IV)
            // State "1" lets the next exchange take the shortcut. It and the verified flag are
            // written before authSuccess, so the callback already sees them.
            IWallSPUtils.getInstance()!!.setAuthState(HexUtil.BytesToHexStr(dkid), "1")
            IWallSPUtils.getInstance()!!.setAuthVerifySuccess(true)
            back.authSuccess(sessionInstruct)
            IWallSPUtils.getInstance()!!.setAuthProcess(false)
        } catch (e: Exception) {
            e.printStackTrace()
            IWallSPUtils.getInstance()!!.setAuthProcess(false)
            back.verifyFail(IWallErrorCode.AUTH_CHECK_KEY_ERROR, "认证密钥校验错误")
        }
    }

    /**
     * 控制指令解析
     */
    fun controlInstruct(
        data: ByteArray,
        iWallInstructAnalysisCallBack: IWallInstructAnalysisCallBack
    ) {
        try {
            // Needs a session key cached by a finished handshake. A null decryption result leads
            // to no callback, and exceptions are only printed.
            val sessionKey = IWallMemoryCaches.getInstance()!!.sessionKey
            if (sessionKey == null) {
                iWallInstructAnalysisCallBack.verifyFail(IWallErrorCode.NOT_FOUND_SESSIONKEY, "会话密钥不存在")
                return
            }
            val controlData = ByteArray(data.size)
            System.arraycopy(data, 0, controlData, 0, controlData.size)
            val controlText = AESUtil.decryptCBC(controlData, sessionKey, SdkConfigs.IV)
            LogTool.i("控车指令解密后明文 ：" + TransitionUtil.byte2HexStr(controlText))
            if (null != controlText) {
                iWallInstructAnalysisCallBack.verifySuccess(controlText)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 透传指令解析
     */
    fun transmissionInstruct(
        data: ByteArray,
        iWallInstructAnalysisCallBack: IWallInstructAnalysisCallBack
    ) {
        try {
            // Works like controlInstruct, except that a null decryption result throws at text!!,
            // which the catch only prints. On success the callback receives a copy of the
            // plaintext.
            val sessionKey = IWallMemoryCaches.getInstance()!!.sessionKey
            if (sessionKey == null) {
                iWallInstructAnalysisCallBack.verifyFail(IWallErrorCode.NOT_FOUND_SESSIONKEY, "会话密钥不存在")
                return
            }
            val instructData = ByteArray(data.size)
            System.arraycopy(data, 0, instructData, 0, instructData.size)
            val text = AESUtil.decryptCBC(instructData, sessionKey, SdkConfigs.IV)
            LogTool.i("透传指令解密后密文 ：" + TransitionUtil.byte2HexStr(text))
            val textData = ByteArray(text!!.size)
            System.arraycopy(text, 0, textData, 0, text.size)
            iWallInstructAnalysisCallBack.verifySuccess(textData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 返回错误解析
     */
    fun error(errorData: ByteArray, sessionKey: ByteArray?, back: IWallErrorCallBack) {
        // Unlike the other decrypt methods, this one takes the key from the caller. Byte 0 of the
        // plaintext is skipped, bytes 1..4 go out as hex text and bytes 5..6 as the raw error
        // code. A plaintext shorter than 7 bytes throws, and no callback is made.
        try {
            val tempData = ByteArray(errorData.size)
            System.arraycopy(errorData, 0, tempData, 0, errorData.size)
            val finalArray = AESUtil.decryptCBC(tempData, sessionKey, SdkConfigs.IV)
            val instructType = ByteArray(4)
            //取出APP返回指令序列号
            System.arraycopy(finalArray, 1, instructType, 0, instructType.size)
            val returnInstruct = HexUtil.formatHexString(instructType)
            val errorCode = ByteArray(2)
            System.arraycopy(finalArray, 5, errorCode, 0, errorCode.size)
            back.errorResponse(returnInstruct, errorCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
