/*
 * Holds the SDK settings, which are built through the nested Builder. Its chained setters collect
 * values, and build() copies them into a new instance and then rejects it if application,
 * deviceFingerPrint or uRL is null. After construction, enabledLog, uRL, userID and isInit can
 * still be changed on the instance, while the other fields stay fixed.
 */
package com.seldetia.decorelink

import android.content.Context

/**
 * The constructor is private, so Builder.build() is the only way to create one, and every instance
 * that reaches a caller has passed its null checks.
 */
class DLConfigure private constructor(builder: Builder) {

    val application: Context? = builder.application
    val deviceFingerPrint: String? = builder.deviceFingerPrint
    var enabledLog = builder.enabledLog
    var uRL: String? = builder.URL
    val certName: String? = builder.certName
    val psd: String? = builder.psd
    /**
     * Not taken from the builder; it starts as an empty string.
     */
    var userID: String? = ""

    /**
     * Starts false and is not set anywhere in this class; isNotInit is always its negation.
     */
    var isInit: Boolean = false
    val isNotInit: Boolean
        get() = !isInit


    class Builder {
        internal var application: Context? = null
        internal var deviceFingerPrint: String? = null
        internal var enabledLog: Boolean = false
        internal var URL: String? = null
        internal var certName: String? = null
        internal var psd: String? = null // 证书秘钥

        fun setApplication(application: Context?): Builder {
            this.application = application
            return this
        }

        fun setDeviceFingerPrint(deviceFingerPrint: String?): Builder {
            this.deviceFingerPrint = deviceFingerPrint
            return this
        }

        fun enabledLog(enabledLog: Boolean): Builder {
            this.enabledLog = enabledLog
            return this
        }

        fun setURL(url: String?): Builder {
            this.URL = url
            return this
        }

        fun setCertName(certName: String?, psd: String?): Builder {
            this.certName = certName
            this.psd = psd
            return this
        }

        /**
         * certName and psd are not checked here, so either may still be null in a config that
         * builds successfully.
         */
        fun build(): DLConfigure {
            val config = DLConfigure(this)

            if (config.application == null) throw  IllegalStateException("application不能为空")
            if (config.deviceFingerPrint == null) throw  IllegalStateException("设备指纹不能为空")
            if (config.uRL == null) throw  IllegalStateException("云端URL不能为空")

            return config
        }


    }
}
