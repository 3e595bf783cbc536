/*
 * Holds process-wide session state in one lazily created instance. getInstance builds it with
 * double-checked locking, and the @Volatile field makes the published instance visible to other
 * threads. clear() resets counters and byte fields but leaves sslContext and lastCrc.
 */
package com.calleza.basealgorithm.database

import com.calleza.basealgorithm.util.SdkConfigs
import com.calleza.basealgorithm.util.SdkTools

import java.util.Arrays

import javax.net.ssl.SSLContext

class IWallMemoryCaches private constructor() {
    @get:JvmName("getnSeq")
    @set:JvmName("setnSeq")
    var nSeq: Int = 0
    var bleNseq: Int = 0
    var sessionKey: ByteArray? = null
        /**
         * Writable only through setSessionAndMacKey or clear().
         */
        private set
    var rand1: ByteArray? = null
    var rand2: ByteArray? = null
    var mk1: ByteArray? = null
    var vK2: ByteArray? = null
    var cmd: ByteArray? = null
    var returnCmd: ByteArray? = null
    var sslContext: SSLContext? = null
    var lastCrc: ByteArray? = null
    fun clear() {
        nSeq = 0
        bleNseq = 0
        sessionKey = null
        rand1 = null
        rand2 = null
        mk1 = null
        vK2 = null
        cmd = null
        returnCmd = null
    }
    /**
     * Returns the next two-byte sequence and updates nSeq. The first call picks a random nonzero
     * start, replacing bytes 0,0 with 0,1. Later, returncmd 0 adds one; a returncmd below nSeq
     * adds one except for CMD_DATA_TRANSMISSION, which keeps it; otherwise nSeq jumps to
     * returncmd+1, or returncmd for data transmission, e.g. nSeq 10 and returncmd 12 give 13.
     */
    fun getBytesNseqAdd(cmd: ByteArray?, returncmd: Int): ByteArray {
        // 首次发送时以两字节随机数作为起始序号，且不为0
        if (nSeq == 0) {
            var rand = SdkTools.getRand(2)
            if (Arrays.equals(rand, byteArrayOf(0, 0))) {
                rand = byteArrayOf(0, 1)
            }
            nSeq = SdkTools.byte2ToInt(rand)
            return rand
        }
        if (returncmd == 0) {
            nSeq += 1
        } else if (returncmd < instance!!.nSeq) {
            if (!Arrays.equals(cmd, SdkConfigs.CMD_DATA_TRANSMISSION)) {
                nSeq = getInstance()!!.nSeq + 1
            }
        } else if (nSeq != returncmd + 1) {
            nSeq = if (!Arrays.equals(cmd, SdkConfigs.CMD_DATA_TRANSMISSION)) returncmd + 1 else returncmd
        } else if (!Arrays.equals(cmd, SdkConfigs.CMD_DATA_TRANSMISSION)) {
            nSeq += 1
        }
        // 序号占两字节，超出后回到1
        if (nSeq > 65535) {
            // Wraps 65536 to 1, so 0, which marks the unset state, is not produced again.
            nSeq = 1
        }
        return SdkTools.intTo2Byte(nSeq)
    }

    fun setSessionAndMacKey(sessionKey: ByteArray?) {
        this.sessionKey = sessionKey
    }

    companion object {


        @Volatile
        private var instance: IWallMemoryCaches? = null

        fun getInstance(): IWallMemoryCaches? {
            if (instance == null) {
                // 同步锁
                synchronized(IWallMemoryCaches::class.java) {
                    if (instance == null) {
                        instance = IWallMemoryCaches()
                    }
                }
            }
            return instance
        }
    }


}
