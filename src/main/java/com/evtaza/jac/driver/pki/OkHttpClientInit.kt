package com.evtaza.jac.driver.pki

import android.util.Log
import com.evtaza.jac.driver.common.UrlCommon
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSession
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * OkHttp clients of the PKI certificate calls (register, apply, confirm) and of the signed
 * remote-control calls. Both add the client headers of ServiceInterceptor, and both send every
 * request through the server setting (UrlCommon.atServer).
 */
object OkHttpClientInit {
    private const val TAG = "OkHttpClientInit"

    private val serverSetting = Interceptor { chain ->
        val request = chain.request()
        val url = request.url.toString()
        val target = UrlCommon.atServer(url)
        chain.proceed(if (target == url) request else request.newBuilder().url(target).build())
    }

    /** PKI 证书注册/申请/确认 */
    @JvmField
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(serverSetting)
        .addInterceptor(ServiceInterceptor())
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /** 远控指令下发与结果轮询；主机名由 PlatformHostnameVerifier 校验 */
    @JvmField
    val okHttpClient: OkHttpClient = client.newBuilder()
        .hostnameVerifier(PlatformHostnameVerifier())
        .build()

    /**
     * Called by PlatformHostnameVerifier before the platform verifier decides.
     */
    @JvmStatic
    fun onHostnameVerify(hostname: String?, session: SSLSession?) {
        Log.d(TAG, "verify host=$hostname protocol=${session?.protocol}")
    }
}
