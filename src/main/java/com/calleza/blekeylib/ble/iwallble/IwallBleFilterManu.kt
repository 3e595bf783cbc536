/*
 * Builds the fixed manufacturer-data pattern and its mask for UUID scan filters, and reads single
 * bytes back out of such a pattern. filterManu wraps the UUID bytes between a 2-byte prefix and
 * fixed major, minor and power bytes, and filterManuMask marks only the 16 UUID positions as
 * must-match.
 */
package com.calleza.blekeylib.ble.iwallble

import java.io.ByteArrayOutputStream
import java.io.IOException

object IwallBleFilterManu {
    @JvmStatic
    fun getMajor(data: ByteArray): ByteArray {
        val major = ByteArray(1)
        System.arraycopy(data, data.size - 4, major, 0, major.size)
        return major
    }
    @JvmStatic
    fun getMinor(data: ByteArray): ByteArray {
        val minor = ByteArray(1)
        System.arraycopy(data, data.size - 2, minor, 0, minor.size)
        return minor
    }

    @Throws(IOException::class)
    fun filterManu(manufacturerData: ByteArray?): ByteArray {
        //获取uuid的字节数组并重新整合
        val outputStream: ByteArrayOutputStream = ByteArrayOutputStream()
        // The output is always 7 bytes longer than the input, so 16 UUID bytes give 23; a null
        // input throws NullPointerException at the write below.
        outputStream.write(byteArrayOf(0x02, 0x15))
        //写入uuid的字节数据
        outputStream.write(manufacturerData)
        //写入major
        outputStream.write(byteArrayOf(0x0, 0x01))
        //写入minor
        outputStream.write(byteArrayOf(0x0, 0x01))
        //写入发送强度
        outputStream.write(0x1a)
        //将字节数据转换成字节数组
        return outputStream.toByteArray()
    }

    @Throws(IOException::class)
    fun filterManuMask(): ByteArray {
        //掩码，掩码的长度要与服务标签的长度相同，即与广播数据的字节数组长度相同
        //将后面的数据全部 &=  0
        val mask: ByteArrayOutputStream = ByteArrayOutputStream()
        //写入广播数据开始前0x02 0x15的掩码
        mask.write(byteArrayOf(0x0, 0x0))
        //写入uuid字节数组的掩码
        mask.write(
            byteArrayOf(
                -1, -1, -1, -1, -1, -1, -1, -1,
                -1, -1, -1, -1, -1, -1, -1, -1
            )
        )
        //写入major
        mask.write(byteArrayOf(0x0, 0x0))
        //写入minor
        mask.write(byteArrayOf(0x0, 0x0))
        //写入发送强度
        mask.write(0x0)
        // -1 is the byte 0xFF, so those 16 positions must match exactly, while the 0 bytes match
        // anything; the total is always 23 bytes.
        return mask.toByteArray()
    }
}
