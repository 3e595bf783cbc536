package com.calleza.basealgorithm.algorithm.util

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * HMAC-SHA256 运算
 */
object HMACUtil {

    /**
     * @param data 数据
     * @param key 密钥
     * @return 32 个字节的 HMAC 结果
     */
    fun encodeHmac(data: ByteArray?, key: ByteArray?): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(data)
    }
}
