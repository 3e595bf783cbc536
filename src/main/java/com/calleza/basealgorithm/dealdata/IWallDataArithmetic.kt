/*
 * Derives short identifiers from hashes: a 6-byte wake-up instruction from a MAC address, and a
 * 16-byte beacon filter from a VIN and a key. The wake-up path hashes with SHA-256, rotates the
 * first 16 digest bytes left by one, XORs them with the last 16, hashes the result again and keeps
 * bytes 26..31, then persists them through IWallSPUtils. The beacon filter joins 8 VIN bytes with
 * the last 8 bytes of an HMAC over the whole VIN.
 */
package com.calleza.basealgorithm.dealdata

import com.calleza.basealgorithm.algorithm.util.HMACUtil
import com.calleza.basealgorithm.algorithm.util.SHAUtil
import com.calleza.basealgorithm.database.IWallSPUtils

/**
 * SDK 数据运算
 */
class IWallDataArithmetic {

    companion object {
        fun getInstance(): IWallDataArithmetic = IWallDataArithmetic()
    }

    /**
     * 字节异或
     *
     * @param parameter1
     * @param parameter2
     */
    fun ByteXOR(parameter1:ByteArray,parameter2:ByteArray):ByteArray?{
        // The result is always 16 bytes; arrays of unequal size return null, so callers pass two
        // 16-byte arrays.
        val result = ByteArray(16)
        if (parameter1.size != parameter2.size) {
            return null
        }
        for (i in parameter1.indices){
            result[i] = (parameter1[i].toInt() xor parameter2[i].toInt()).toByte()
        }
        return result
    }

    /**
     * 生成唤醒指令
     *
     * @param mac_address
     */
    fun createWakeUPInstruct(mac_address: ByteArray?): ByteArray {
        val xor1 = ByteArray(16)
        val xor2 = ByteArray(16)
        val temp = ByteArray(1)
        val mSPU = SHAUtil.Instance
        val iInstruct = mSPU.BCSHA256(mac_address)              //SHA256 运算
        System.arraycopy(iInstruct,0,temp,0,1)                  //截取第1个字节
        System.arraycopy(iInstruct,1,xor1,0,15)     //截取第2~16个字节
        // Rotation: digest bytes h0..h15 become h1..h15 followed by h0.
        System.arraycopy(temp,0,xor1,15,1)          //第1个字节放到末尾
        System.arraycopy(iInstruct,16,xor2,0, 16)                //截取后16个字节

        val result = ByteXOR(xor1,xor2)                      //异或

        //取加密结果的后6
        val wakeUP = ByteArray(6)               //唤醒指令长度
        // Bytes 26..31 of the second digest are the last 6 of a 32-byte SHA-256 output.
        System.arraycopy(mSPU.BCSHA256(result), 26, wakeUP, 0, 6)
        IWallSPUtils.getInstance()!!.setWakeUpInstruct(wakeUP)
        return wakeUP
    }

    /**
     * 通过VIN码生成唤醒指令
     *
     * @param vin
     * @param key
     */
    fun setBeaconFilter(vin:String, key: ByteArray?):ByteArray?{
        return try {
            val vinBytes = vin.toByteArray()
            val beaconBuff = ByteArray(8) //8位数据
            // Takes VIN bytes at indices 9..16, the last 8 of a 17-byte VIN; a shorter VIN throws
            // and the catch returns null.
            System.arraycopy(vinBytes,9,beaconBuff,0,8)     //截取9~16的内容
            //HMAC 运算
            val retHmac = HMACUtil.encodeHmac(vinBytes, key)
            //取 HMAC 结果的后 8 个字节
            val EmHmac = ByteArray(8)
            // A null HMAC result throws here, which also ends in the catch and a null return.
            System.arraycopy(retHmac!!,retHmac.size - 8,EmHmac,0,8)

            val wakeUP = ByteArray(16)
            System.arraycopy(beaconBuff,0,wakeUP,0,8)
            System.arraycopy(EmHmac,0,wakeUP,8,8)
            wakeUP
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
