/*
 * Derives a six-digit pairing code from a random byte array and a VIN, and provides general
 * SHA-256 and MD5 helpers. The VIN is reversed and hashed with SHA-256. The digest bytes are
 * hashed again, and the first four bytes are turned into an Int. getPairCode XORs that Int with
 * the Int made from the random bytes, then narrows the result to six digits.
 */
package com.seldetia.decorelink.base.util

import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Sha256Util {

    private fun getRandom(random: ByteArray?): Int {
        // A null or empty array gives -1. All its bits are set, so the XOR in getPairCode inverts
        // every bit of the hash value.
        return if (random == null || random.isEmpty()) {
            -1
        } else ByteArrayUtil.bytesToIntBig(random) // 大端转换字节数组
            .also { Logger.i("当前随机数:$it") }
    }


    /**
     * 通过VIN拿到SHA256后前4个字节
     * @param vin String
     */
    private fun getSHA256Bytes(vin: String): Int {
        if (TextUtils.isEmpty(vin)) {
            return 0
        }
        // The inner call uses the String overload. The outer call hashes the resulting digest
        // bytes through the ByteArray overload.
        val sha256StrJava = getSHA256(getSHA256(getVin(vin)))
        return ByteArrayUtil.bytesToIntBig(ByteArrayUtil.subBytes(sha256StrJava, 0, 4))
    }

    /**
     * 将VIN反转
     * @param vin String
     * @return String
     */
    private fun getVin(vin: String): String {
        return if (TextUtils.isEmpty(vin)) {
            ""
        } else vin.reversed()
        // 反转
    }

    /**
     * An empty VIN returns 0 before any hashing, so that one result is not six digits.
     */
    fun getPairCode(random: ByteArray?, vin: String): Int {
        if (TextUtils.isEmpty(vin)) {
            return 0
        }
        // 异或
        var pairCode = (getRandom(random) xor getSHA256Bytes(vin)) and 0x00FFFFFF
        // 取模
        pairCode %= 1000000
        // 小于6位补全
        if (pairCode < 100000) {
            pairCode += 100000
        }
        Logger.i("配对码：$pairCode")
        return pairCode
    }

    /**
     * SHA256加密
     *
     * @param str 待加密的报文
     * @return byte[]，失败时返回null
     */
    fun getSHA256(str: String): ByteArray? {
        try {
            var messageDigest: MessageDigest
            messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.reset()
            messageDigest.update(str.toByteArray(charset("UTF-8")))
            return messageDigest.digest()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    fun md5(string: String?): String {
        if (string.isNullOrEmpty()) {
            return ""
        }
        var md5: MessageDigest? = null
        try {
            md5 = MessageDigest.getInstance("MD5")
            val bytes = md5.digest(string.toByteArray())
            var result = ""
            for (b in bytes) {
                // Masking with 0xff maps a negative byte to 0–255, and a single digit is padded,
                // so 0x0a becomes "0a". The result is 32 lowercase hex characters.
                var temp = Integer.toHexString(b.toInt() and 0xff)
                if (temp.length == 1) {
                    temp = "0$temp"
                }
                result += temp
            }
            return result
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * SHA256加密
     *
     * @param byteArray 加密前的原文
     * @return byte[]
     */
    fun getSHA256(byteArray: ByteArray?): ByteArray? {
        var messageDigest: MessageDigest? = null
        try {
            messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.reset()
            messageDigest.update(byteArray)
            return messageDigest.digest()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return null
    }
}
