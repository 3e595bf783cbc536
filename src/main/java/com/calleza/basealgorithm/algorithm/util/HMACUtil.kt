package com.calleza.basealgorithm.algorithm.util

import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.macs.HMac
import org.bouncycastle.crypto.params.KeyParameter

/**
 * HMAC-SHA256 运算（RFC 2104，任意长度的密钥，包括空密钥）
 */
object HMACUtil {

    /**
     * @param data 数据
     * @param key 密钥
     * @return 32 个字节的 HMAC 结果
     */
    fun encodeHmac(data: ByteArray?, key: ByteArray?): ByteArray {
        val mac = HMac(SHA256Digest())
        mac.init(KeyParameter(key ?: ByteArray(0)))
        val input = data ?: ByteArray(0)
        mac.update(input, 0, input.size)
        val out = ByteArray(mac.macSize)
        mac.doFinal(out, 0)
        return out
    }
}
