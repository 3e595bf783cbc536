/*
 * Computes SHA-256 with the JCA MessageDigest, reachable without an instance through the companion
 * object Instance, using a fresh digest each call that returns 32 bytes.
 */
package com.calleza.basealgorithm.algorithm.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SHAUtil {
    /**
     * SingleTon
     */
    companion object Instance {

        /**
         * 取SHA-256
         */
        fun BCSHA256(data: ByteArray?): ByteArray? {
            // Null or empty input returns null rather than the digest of empty data.
            if (data == null || data.isEmpty()) return null

            try {
                val sha = MessageDigest.getInstance("SHA-256")
                sha.update(data)
                return sha.digest()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return null
        }
    }
}
