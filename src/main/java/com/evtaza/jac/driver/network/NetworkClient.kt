/*
 * Builds the app's main Retrofit. A service call goes createService, then the lazy retrofit, then
 * the lazy okHttpClient, then the lazy TLS socket factory, each built once on first use under
 * synchronization. The socket factory and client trust the platform's default X509 trust managers.
 * Calling createOkHttpClient or createRetrofit directly yields a fresh instance over the cached
 * dependencies.
 */
package com.evtaza.jac.driver.network

import com.evtaza.jac.driver.MyApplication
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.interceptor.LogInterceptor
import com.evtaza.jac.driver.network.interceptor.LoggingInterceptor
import com.evtaza.jac.driver.network.interceptor.TokenInterceptor
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络客户端
 *
 * The app's Retrofit on UrlCommon.baseUrlNutapp: every call carries the token headers (TokenInterceptor), and a
 * resultCode 509 clears the user and opens the log-in screen (LogInterceptor). Koin serves the same instances
 * (app.network.*Provider).
 */
@NBSInstrumented
object NetworkClient {

    private const val TIMEOUT_SECONDS = 30L

    /**
     * Built eagerly with the object. A null KeyStore makes the default TrustManagerFactory use the
     * platform's trust store, and the filter keeps only X509TrustManager entries.
     */
    private val platformTrustManagers: Array<TrustManager> =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
            init(null as KeyStore?)
        }.trustManagers.filterIsInstance<X509TrustManager>().toTypedArray<TrustManager>()

    private val retrofit: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createRetrofit()
    }

    private val okHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createOkHttpClient()
    }

    private val platformSslSocketFactory: SSLSocketFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createPlatformSslSocketFactory()
    }

    /**
     * This takes the first X509 manager. On an empty array, first throws NoSuchElementException.
     */
    private val platformTrustManager: X509TrustManager
        get() = platformTrustManagers.first() as X509TrustManager

    @JvmStatic
    fun createPlatformSslSocketFactory(): SSLSocketFactory {
        // The TLS context gets no key managers, so the client presents no certificate. Trust
        // decisions come from platformTrustManagers, with a new SecureRandom.
        return SSLContext.getInstance("TLS").apply {
            init(null, platformTrustManagers, SecureRandom())
        }.socketFactory
    }

    @JvmStatic
    fun createOkHttpClient(): OkHttpClient {
        // All three timeouts are 30 seconds. The token interceptor is added before the two logging
        // interceptors, so it runs first on each request.
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .sslSocketFactory(platformSslSocketFactory, platformTrustManager)
            .addInterceptor(TokenInterceptor())
            .addInterceptor(LogInterceptor(MyApplication.instance))
            .addInterceptor(LoggingInterceptor())
            .connectionSpecs(
                listOf(
                    ConnectionSpec.CLEARTEXT,
                    ConnectionSpec.MODERN_TLS,
                    ConnectionSpec.COMPATIBLE_TLS
                )
            )
        // builderInit returns the client built from this builder.
        return NBSOkHttp3Instrumentation.builderInit(builder)
    }

    @JvmStatic
    fun createRetrofit(): Retrofit {
        // The Gson converter maps request and response bodies. baseUrl is fixed when the cached
        // retrofit is first built.
        return Retrofit.Builder()
            .baseUrl(UrlCommon.baseUrlNutapp)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * reified 泛型自动获取接口Class
     */
    inline fun <reified T> create(): T {
        // The reified type lets Kotlin callers write create<Api>() instead of passing the class.
        // Java calls createService.
        return createService(T::class.java)
    }

    @JvmStatic
    fun <T> createService(serviceClass: Class<T>): T {
        // Retrofit.create returns a new proxy on each call, backed by the shared retrofit
        // instance.
        return retrofit.create(serviceClass)
    }
}
