/*
 * Builds the byte frames the phone sends to the vehicle while a digital key is set up, a session
 * is opened and control commands run. Each encrypt and error method lays out plaintext at fixed
 * offsets and encrypts it with AES-CBC. The key comes from the caller, from IWallSPUtils or from
 * IWallMemoryCaches, and the ciphertext goes to packageCmd, which adds a 25-byte header and a
 * trailing CRC32. createAuthInstruct and createSessionKey instead return the first 16 bytes of an
 * HMAC and are not framed. packageCmd reads the stored digital key ID and writes the sequence
 * counter back to IWallMemoryCaches, so every frame built updates that shared state.
 */
package com.calleza.basealgorithm.dealdata

import com.calleza.basealgorithm.algorithm.util.AESUtil
import com.calleza.basealgorithm.algorithm.util.HMACUtil
import com.calleza.basealgorithm.algorithm.util.SHAUtil
import com.calleza.basealgorithm.database.IWallMemoryCaches
import com.calleza.basealgorithm.database.IWallSPUtils
import com.calleza.basealgorithm.exception.IWallDkException
import com.calleza.basealgorithm.util.CRCUtil
import com.calleza.basealgorithm.util.LogTool
import com.calleza.basealgorithm.util.SdkConfigs
import com.calleza.basealgorithm.util.SdkTools
import com.calleza.basealgorithm.util.TransitionUtil
import com.calleza.basealgorithm.exception.IWallErrorCode

class IWallCreateInstruct {

    companion object {
        /**
         * Creates a new instance on every call; the class holds no fields, so any instance behaves
         * the same.
         */
        fun getInstance(): IWallCreateInstruct = IWallCreateInstruct()
    }

    /**
     * 创建数字钥匙-构建认证数据，返回 HMAC 结果的前 16 个字节
     *
     * @param prk 私钥
     * @param puk 车机公钥
     * @param uid
     * @param pDeviceId 手机终端设备码
     * @param iDigitalVersion 数字钥匙版本号
     * @param sign 手机签名
     * @param hmac
     */
    fun createAuthInstruct(prk: ByteArray?,puk:ByteArray?,uid:ByteArray?,pDeviceId:ByteArray?,iDigitalVersion:ByteArray?,sign:ByteArray?,hmac:ByteArray?):ByteArray{

        // Layout is 32 + 8 + 17 + 8 + 2 + 16 = 83 bytes; a source shorter than its slot makes
        // System.arraycopy throw IndexOutOfBoundsException, and a null source throws
        // NullPointerException.
        val databuf = ByteArray(83)

        System.arraycopy(prk,0,databuf,0,32)
        System.arraycopy(puk,0,databuf,32,8)
        System.arraycopy(uid,0,databuf,40,17)
        System.arraycopy(pDeviceId,0,databuf,57,8)
        System.arraycopy(iDigitalVersion,0,databuf,65,2)
        System.arraycopy(sign,0,databuf,67,16)

        val hamcResult = HMACUtil.encodeHmac(databuf,hmac)
        val content = ByteArray(16)
        // Only the first 16 bytes of the HMAC output are kept, so encodeHmac must return at least
        // 16 bytes.
        System.arraycopy(hamcResult,0,content,0,16)
        return content
    }

    /**
     * 创建返回数字钥匙建立错误结果
     *
     * @param iErrorState
     * @param auth_info
     * @param retCode
     */
    fun createError(iErrorState: ByteArray?,auth_info:ByteArray?,retCode:ByteArray?):ByteArray{
        // Plaintext is 9 bytes: a leading 1, then a 4-byte error state at offset 1, 2-byte auth
        // info at offset 5 and 2-byte return code at offset 7.
        val sendBuf = ByteArray(9)
        System.arraycopy(byteArrayOf(1),0,sendBuf,0,1)
        System.arraycopy(iErrorState,0,sendBuf,1,4)
        System.arraycopy(auth_info,0,sendBuf,5,2)
        System.arraycopy(retCode,0,sendBuf,7,2)

        // The key is read from IWallSPUtils, not from the in-memory session key, so this path does
        // not depend on IWallMemoryCaches.sessionKey being set.
        val mSp = IWallSPUtils.getInstance()!!
        val communicaationKey = mSp.communicaationKey
        val mIV = SdkConfigs.IV
        val encrypt = AESUtil.encryptCBC(sendBuf, communicaationKey, mIV)!!


        val content = ByteArray(encrypt.size)

        System.arraycopy(encrypt, 0, content, 0, encrypt.size)
        //封装成发送指令
        return packageCmd(SdkConfigs.CMD_ERROR,content)
    }

    /**
     * app和车间建立会话密钥
     * @param puk 车辆公钥
     * @param pru app私钥
     * @param lt1
     * @param lt2
     * @param sesssion_key_prk hmac 会话密钥
     */
    fun createSessionKey(puk:ByteArray?,pru: ByteArray?,lt1:ByteArray?,lt2:ByteArray?,sesssion_key_prk:ByteArray?):ByteArray{
        // Layout is 32 + 32 + 16 + 32 = 112 bytes: vehicle public key, app private key, lt1, lt2.
        val iSessionBuf = ByteArray(112)
        System.arraycopy(puk,0,iSessionBuf,0,32)
        System.arraycopy(pru,0,iSessionBuf,32,32)
        System.arraycopy(lt1,0,iSessionBuf,64,16)
        System.arraycopy(lt2,0,iSessionBuf,80,32)

        val retbuf = HMACUtil.encodeHmac(iSessionBuf,sesssion_key_prk)  //接收返回混淆过的buf
        val content = ByteArray(16)
        System.arraycopy(retbuf,0,content,0,16)         //截取返回的内容
        return content
    }

    /**
     * 加密认证阶段指令
     *
     * @param iTotalBuf
     * @param session_key_t1
     * @param destIV
     */
    fun encryptAuthInstruct(iTotalBuf: ByteArray?,session_key_t1:ByteArray?, destIV: ByteArray?):ByteArray{
        // The caller's buffer is encrypted as given, with the caller's key and IV, and framed
        // under CMD_SESSION_KEY.
        val encrypt = AESUtil.encryptCBC(iTotalBuf, session_key_t1, destIV)!!

        val content = ByteArray(encrypt.size)
        System.arraycopy(encrypt, 0, content, 0, encrypt.size)
        return packageCmd(SdkConfigs.CMD_SESSION_KEY,content)
    }

    /**
     * 加密控制结果指令
     * 返回车控指令结果时，构建数据
     * @param permission 权限
     * @param control 控制功能
     */
    fun encryptControlInstruct(permission: ByteArray, control: ByteArray):ByteArray{

        val mIV = SdkConfigs.IV
       // Throws IWallDkException with NOT_FOUND_SESSIONKEY when no session key is cached, so this
       // must run only after a session key has been stored.
       val sessionKey = IWallMemoryCaches.getInstance()!!.sessionKey
            ?: throw IWallDkException(IWallErrorCode.NOT_FOUND_SESSIONKEY,"会话密钥不存在")


        // Permission bytes come first and control bytes follow them; for example, 2 permission
        // bytes and 3 control bytes give a 5-byte plaintext with control starting at offset 2.
        val totalBuf = ByteArray(permission.size + control.size)
        System.arraycopy(permission, 0, totalBuf, 0, permission.size)
        System.arraycopy(control, 0, totalBuf, permission.size, control.size)

        val encrypt_result = AESUtil.encryptCBC(totalBuf, sessionKey, mIV)!!

        val content = ByteArray(encrypt_result.size)
        System.arraycopy(encrypt_result, 0, content, 0, encrypt_result.size)
        return packageCmd(SdkConfigs.CMD_CONTROL_RESULT,content)
    }

    /**
     * 构建获取DK-VERIFY指令
     */
    fun encryptDkVerifyInstruct(control_key: ByteArray?, sessionKey: ByteArray?, iv:ByteArray?):ByteArray{
        // Unlike encryptControlInstruct, the key and IV come from the caller, not from the cache
        // or SdkConfigs.IV.
        val encrypt_result = AESUtil.encryptCBC(control_key, sessionKey, iv)!!

        val content = ByteArray(encrypt_result.size)
        System.arraycopy(encrypt_result, 0, content, 0, encrypt_result.size)
        return packageCmd(SdkConfigs.CMD_DK_VERIFY,content)
    }

    /**
     * 加密函数-用于信息交换阶段
     *
     * @param puk
     * @param mConditionRandom
     * @param authState
     * @param lt1 加密密钥
     * @param authInfo
     */
    fun encryptExchangeInstruct(puk: ByteArray?,mConditionRandom:ByteArray?,authState:ByteArray?,
                                lt1:ByteArray?,authInfo:ByteArray?):ByteArray{
        LogTool.i("authState" + TransitionUtil.byte2HexStr(authState))

        // A fresh 8-byte random is stored in IWallMemoryCaches.rand1 before encryption, so later
        // steps can read the value sent here; each call replaces it.
        val rand1 = SdkTools.getRand(8)
        IWallMemoryCaches.getInstance()!!.rand1 = rand1          //车主随机数

        val mIV = SdkConfigs.IV
        // Layout is 32 + 8 + 16 + 1 + 20 = 77 bytes; only the first byte of authState is used.
        val totalBuf = ByteArray(77)
        System.arraycopy(puk,0,totalBuf,0,32)
        System.arraycopy(rand1,0,totalBuf,32,8)
        System.arraycopy(mConditionRandom,0,totalBuf,40,16)
        System.arraycopy(authState,0,totalBuf,56,1)
        System.arraycopy(authInfo,0,totalBuf,57,20)

        // lt1 is the AES key here, with the fixed SdkConfigs.IV.
        val encrypt_result = AESUtil.encryptCBC(totalBuf, lt1, mIV)!!

        val content = ByteArray(encrypt_result.size)
        System.arraycopy(encrypt_result, 0, content, 0, encrypt_result.size)
        return packageCmd(SdkConfigs.CMD_INFO_EXCHANGE,content)
    }

    /**
     * 身份信息识别请求
     *
     * @param vin
     * @param rand2
     * @param LT1
     * @param mIV
     */
    fun encryptIdentificationInstruct(vin: ByteArray?,rand2:ByteArray?,LT1:ByteArray?,mIV:ByteArray?):ByteArray{
        // 整合 为原文数据
        val totalBuf = ByteArray(25)
        // The first 17 bytes of vin and the first 8 of rand2 form a 25-byte plaintext.
        System.arraycopy(vin,0,totalBuf,0,17)
        System.arraycopy(rand2,0,totalBuf,17,8)
        //使用AES 加密数据
        val encrypt_result = AESUtil.encryptCBC(totalBuf, LT1, mIV)!!

        val content = ByteArray(encrypt_result.size)
        System.arraycopy(encrypt_result, 0, content, 0, encrypt_result.size)
        return packageCmd(SdkConfigs.CMD_IDENTITY_AUTH,content)
    }

    /**
     * 会话Key发送
     *
     * @param session_id
     * @param session_key_t1
     * @param iv
     */
    fun encryptSessionInstruct(session_id: ByteArray?,session_key_t1: ByteArray?,iv:ByteArray?):ByteArray{
        // The session ID is hashed and the digest's first 16 bytes, exactly one AES block, are
        // encrypted.
        val temBuf = SHAUtil.Instance.BCSHA256(session_id)
        val zero = ByteArray(16)
        System.arraycopy(temBuf,0,zero,0,16)                                //截取到16个字节内容
        val encrypt = AESUtil.encryptCBC(zero, session_key_t1, iv)!!  //使用CBC加密

        val content = ByteArray(encrypt.size)
        System.arraycopy(encrypt,0,content,0,encrypt.size)
        return packageCmd(SdkConfigs.CMD_SESSION_SEND,content)
    }

    /**
     * 加密数据
     *
     * @param control
     */
    fun encryptTransmissionInstruct(control:ByteArray):ByteArray{
        val mIV = SdkConfigs.IV
        val sessionKey = IWallMemoryCaches.getInstance()!!.sessionKey
            ?: throw IWallDkException(IWallErrorCode.NOT_FOUND_SESSIONKEY,"会话密钥不存在")

        // The input is copied before encryption, so the caller's control array is passed to
        // AESUtil only as this copy.
        val totalBuf = ByteArray(control.size)
        System.arraycopy(control, 0, totalBuf, 0, control.size)
        val encrypt_result = AESUtil.encryptCBC(totalBuf, sessionKey, mIV)!!
        val content = ByteArray(encrypt_result.size)
        System.arraycopy(encrypt_result, 0, content, 0, encrypt_result.size)

        return packageCmd(SdkConfigs.CMD_DATA_TRANSMISSION,content)//包装cmd数据返回
    }

    /**
     * 包装数据
     */
    fun packageCmd(cmd: ByteArray?, con:ByteArray?):ByteArray {
        // The 25-byte header holds 0xFE at 0, version 1 at 1, key ID at 2..17, provider 1 at 18,
        // length at 19..20, cmd at 21..22 and counter at 23..24. The length field counts header
        // plus payload but not the CRC; for example, a 16-byte payload gives length 41 and a
        // 45-byte frame.
        val bagLength1 = 25 + con!!.size
        val bagContent1 = ByteArray(bagLength1)

        //创建头文件
        val VERSION = byteArrayOf(0xFE.toByte())                //协议标识，固定为0xFE
        bagContent1[0] = VERSION[0]
        bagContent1[1] = 1      //创建版本号

        // The stored digital key ID must have at least 16 bytes, because exactly 16 are copied.
        val mDigitalKid = IWallSPUtils.getInstance()!!.digitalKeyId
        System.arraycopy(mDigitalKid, 0, bagContent1, 2, 16)    //创建16个字节数字钥匙ID
        bagContent1[18] = 1               //服务提供商


        val messageLenth = SdkTools.intTo2Byte(bagLength1 )             //包长度转为2个字节
        System.arraycopy(messageLenth, 0, bagContent1, 19, 2)               //包长度
        System.arraycopy(cmd, 0, bagContent1, 21, 2)                    //应用层指令
        //生成 2 个字节的计数器
        val bleNsec = IWallMemoryCaches.getInstance()!!.bleNseq
        // The counter comes from cmd and the cached bleNseq, and is written back as an int to
        // IWallMemoryCaches.nSeq, so building a frame updates shared state even if the frame is
        // never sent.
        val nSeq = IWallMemoryCaches.getInstance()!!.getBytesNseqAdd(cmd, bleNsec)
        LogTool.i("发送的计数器 " + TransitionUtil.byte2HexStr(nSeq))
        IWallMemoryCaches.getInstance()!!.nSeq = SdkTools.byte2ToInt(nSeq)   //nSeq计数器
        System.arraycopy(nSeq, 0, bagContent1, 23, 2)

        //合并返回数据内容
        System.arraycopy(con, 0, bagContent1, 25, con.size)
        // The CRC covers header plus payload only, and its 4 bytes are appended at offset
        // bagLength1.
        val crc32 = CRCUtil.getCRC32(bagContent1)               //计算CRC 32内容
        //合并为一个数组
        val bagLength = 29 + con.size
        val bagContent = ByteArray(bagLength)
        System.arraycopy(bagContent1, 0, bagContent, 0, bagLength1)
        System.arraycopy(crc32, 0, bagContent, bagLength1, 4)
        for (i in bagContent.indices) {
            bagContent[i] = bagContent[i]
        }
        return bagContent
    }
}
