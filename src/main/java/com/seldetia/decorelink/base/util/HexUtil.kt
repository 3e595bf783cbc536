/*
 * Converts between byte arrays and lowercase hex text that uses two characters per byte, and turns
 * failures into empty results instead of throwing. toHexString formats each byte on its own.
 * hexStringToByteArray reads the characters in pairs through toDigit, whose exceptions end the
 * parse with an empty array.
 */
package com.seldetia.decorelink.base.util

import kotlin.jvm.JvmStatic

object HexUtil {

    /**
     * 将字节数组转换为16进制字符串（两位）
     *
     * @param bytes 字节数组，为null时返回空字符串
     * @return 16进制字符串
     */

    @JvmStatic
    fun toHexString(bytes: ByteArray?): String {
        try {
            if (bytes != null) {
                // For a negative Byte, %02x adds 256 before printing, so byteArrayOf(1, -1) gives
                // "01ff".
                return bytes.joinToString(separator = "") { it ->
                    String.format("%02x", it)
                }
            }
        } catch (e: Exception){
            Logger.i("byteArray转16进制字符串失败")
        }
        return ""
    }


    /**
     * 将 16 进制字符返回为byte数组
     * @param hexString String
     * @return ByteArray
     */
    fun hexStringToByteArray(hexString: String): ByteArray {
        try {
            val len = hexString.length
            // An odd length, like an invalid character, throws here, and the catch below returns
            // an empty array. For example, "0aF" gives a 0-byte result.
            require(len % 2 == 0) { "Hex string must have even number of characters" }
            val data = ByteArray(len / 2) // Allocate 1 byte per 2 hex characters
            for (i in 0 until len step 2) {
                // The first character gives the high four bits and the second the low four bits.
                // For "a7": (10 shl 4) + 7 = 167, which toByte stores as -89.
                data[i / 2] = ((toDigit(hexString[i], 16) shl 4) + toDigit(hexString[i + 1], 16)).toByte()
            }
            return data
        } catch (e: Exception){
            return ByteArray(0)
        }
    }

    /**
     * Only radix 2, 8 and 16 are accepted. Every other radix, and any character outside the digits
     * of that radix, throws IllegalArgumentException.
     */
    fun toDigit(hexChar: Char, radix: Int): Int {
        when (radix) {
            2 -> return if (hexChar in '0'..'1') {
                hexChar - '0'
            } else {
                throw IllegalArgumentException("Invalid hex digit $hexChar")
            }
            8 -> return if (hexChar in '0'..'7') {
                hexChar - '0'
            } else {
                throw IllegalArgumentException("Invalid hex digit $hexChar")
            }
            16 -> {
                if (hexChar in '0'..'9') {
                    return hexChar - '0'
                }
                if (hexChar in 'a'..'f' || hexChar in 'A'..'F') {
                    // Upper case is lowered first, so 'C' and 'c' both give 'c' - 'a' + 10 = 12.
                    return Character.toLowerCase(hexChar) - 'a' + 10
                }
                throw IllegalArgumentException("Invalid hex digit $hexChar")
            }
            else -> throw IllegalArgumentException("Invalid hex digit $hexChar")
        }
    }
}
