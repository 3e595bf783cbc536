/*
 * Converts 32-bit ints to and from 4-byte arrays in little- and big-endian order, concatenates
 * arrays, copies slices, and joins two bytes into an int.
 */
package com.seldetia.decorelink.base.util

object ByteArrayUtil {
    /**
     * Least significant byte first, so 0x12345678 gives 0x78, 0x56, 0x34, 0x12.
     */
    @JvmStatic
    fun intToByteLittle(x: Int): ByteArray {
        // 由低位到高位
        return byteArrayOf(
            (x and 0xFF).toByte(),
            (x shr 8 and 0xFF).toByte(),
            (x shr 16 and 0xFF).toByte(),
            (x shr 24).toByte()
        )
    }

    @JvmStatic
    fun intToBytesBig(value: Int): ByteArray {
        // toByte keeps only the low eight bits of each shifted value, so no masks are needed.
        return byteArrayOf(
            (value shr 24).toByte(),
            (value shr 16).toByte(),
            (value shr 8).toByte(),
            value.toByte()
        )
    }

    @JvmStatic
    fun mergeArrays(vararg arrays: ByteArray): ByteArray {
        // An empty vararg yields an empty array.
        val resultArr = mutableListOf<Byte>()

        arrays.forEach {
            resultArr.addAll(it.toList())
        }
        return resultArr.toByteArray()

    }

    fun byteToIntLittle(src: ByteArray, i: Int = 0): Int {
        // Lower bytes are masked so their sign does not spread upward; needs i + 3 inside src.
        return (src[i].toInt() and 0xFF) or
                ((src[i + 1].toInt() and 0xFF) shl 8) or
                ((src[i + 2].toInt() and 0xFF) shl 16) or
                (src[i + 3].toInt() shl 24)
    }


    fun bytesToIntBig(src: ByteArray, offset: Int = 0): Int {
        // Infix and/shl evaluate left to right, so the first term is (byte and 0xFF) shl 24.
        return (src[offset].toInt() and 0xFF shl 24
                or ((src[offset + 1].toInt() and 0xFF) shl 16)
                or ((src[offset + 2].toInt() and 0xFF) shl 8)
                or (src[offset + 3].toInt() and 0xFF))
    }

    fun subBytes(src: ByteArray?, start: Int, byteLength: Int): ByteArray {
        val retByte = ByteArray(byteLength)
        // Throws if src is null or the range passes its end.
        System.arraycopy(src, start, retByte, 0, byteLength)
        return retByte
    }


    fun pinJie2ByteToInt(highByte: Byte, lowByte: Byte): Int {
        // The high byte keeps its sign: 0xFF, 0x01 gives -255, while 0x01, 0xFF gives 511.
        return (highByte.toInt() shl 8) or (lowByte.toInt() and 0xFF)
    }
}
