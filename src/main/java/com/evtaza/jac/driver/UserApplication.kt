/*
 * Starts third-party SDKs along two separate paths. init is for use after privacy consent. It
 * starts push through initJPush, then data collection, then tells the AMap search SDK that the
 * privacy notice was shown and agreed to. initBluetoothSdk configures the key SDK and records
 * success in sdkConfigured, so later calls return at once. After a failure the flag stays false,
 * and the next call tries again.
 */
package com.evtaza.jac.driver

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.amap.api.services.core.ServiceSettings
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.network.cdp.CDPDottingUtil
import com.evtaza.jac.driver.utils.LogUtils
import com.seldetia.decorelink.DLConfigure
import com.seldetia.decorelink.DLEngine

/**
 * 三方SDK初始化：隐私协议同意后才启动的SDK（推送、数据采集、高德搜索）与蓝牙钥匙SDK。
 */
object UserApplication {

    private const val TAG = "UserApplication"

    /** 蓝牙钥匙SDK是否已配置成功；登录后置为 false 以便按新用户重新配置 */
    @JvmStatic
    var sdkConfigured: Boolean = false

    @JvmStatic
    fun isSdkInitialized(): Boolean = sdkConfigured

    /**
     * 同意隐私协议后调用：启动推送与数据采集SDK，并告知高德搜索SDK隐私合规状态
     */
    @JvmStatic
    fun init(context: Context) {
        // The application context is passed on, so the SDKs do not hold the calling component.
        val appContext = context.applicationContext
        initJPush(appContext)
        CDPDottingUtil.initCdp(appContext)
        ServiceSettings.updatePrivacyShow(appContext, true, true)
        ServiceSettings.updatePrivacyAgree(appContext, true)
    }

    /**
     * 极光推送初始化；注册ID可用时保存
     */
    @JvmStatic
    fun initJPush(context: Context) {
        val appContext = context.applicationContext
        JPushInterface.init(appContext)
        // A null or blank ID saves nothing in this call.
        val registrationId = JPushInterface.getRegistrationID(appContext)
        if (!registrationId.isNullOrBlank()) {
            UserCommon.saveJPushRegistrationId(registrationId)
        }
    }

    /**
     * 蓝牙钥匙SDK初始化
     *
     * @param fingerprint 设备指纹哈希（设备UUID + 用户ID）
     * @return SDK 是否配置成功
     */
    @JvmStatic
    fun initBluetoothSdk(fingerprint: String?, context: Context): Boolean {
        // Only a recorded success short-circuits; false means the call tries again.
        if (sdkConfigured) return true
        // Catching Throwable turns errors as well as exceptions into false instead of a crash.
        sdkConfigured = try {
            val configure = DLConfigure.Builder()
                .setApplication(context.applicationContext)
                .setDeviceFingerPrint(fingerprint)
                .setURL(UrlCommon.getBluetoothKeyBaseUrl())
                .enabledLog(UrlCommon.IS_DEBUG)
                .build()
            // The Boolean that configureSDK returns becomes sdkConfigured.
            DLEngine.instance.configureSDK(configure)
        } catch (e: Throwable) {
            // 缺少蓝牙权限、指纹为空或SDK本身初始化失败时均视为未配置
            LogUtils.e(TAG, "initBluetoothSdk failed: ${e.message}")
            false
        }
        return sdkConfigured
    }
}
