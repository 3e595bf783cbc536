/*
 * Holds process-wide state in one lazily created singleton: BLE connection and scan flags, the
 * auth result, a sequence counter, key material and HTTP settings. Callers read and write the
 * public vars directly through instance or getInstance().
 */
package com.calleza.blekeylib.database

import java.util.HashMap

import javax.net.ssl.SSLContext

class MemoryCache private constructor() {

    var isBleConnectState: Boolean = false

    var isScanState: Boolean = false

    var isOpenKeepLive: Boolean = false

    /**
     * Java callers read this flag as isAuthVerifyState().
     */
    @get:JvmName("isAuthVerifyState")
    var AuthVerifyState = false

    var bleNseq: Int = 0

    var sensitiveKey: ByteArray? = null

    var baseUrl: String? = null

    var accessKey: String? = null

    var secretKey: String? = null


    var sslContext: SSLContext? = null

    var isFirstWakeUp: Boolean? = null

    var requestHeader: HashMap<*,*>? = null


    var isCommonScand: Boolean? = false

    companion object {
        @Volatile
        @get:JvmName("instance")
        var instance: MemoryCache? = null
            get() {
                // Double-checked locking with @Volatile: the fast path skips the lock once the
                // instance exists, and the second check inside the lock stops two threads from
                // each creating one.
                if (field == null) {
                    synchronized(MemoryCache::class.java) {
                        if (field == null) {
                            field = MemoryCache()
                        }
                    }
                }
                return field
            }
            private set

        /**
         * Returns the same singleton as the instance getter.
         */
        fun getInstance(): MemoryCache? = instance
    }
}
