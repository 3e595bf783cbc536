/*
 * Builds a TLSv1.2 socket factory that presents a client certificate from a PKCS12 key store and
 * checks servers against the system's default trusted certificates. The result is stored in the
 * shared sSLSocketFactory, which DLRequest attaches to HTTPS connections, and each call replaces
 * it. Key store errors are logged and setup continues without them. An exception in the later
 * steps is logged and leaves the field at its previous value, which is null before any success.
 */
package com.seldetia.decorelink.net.util

import com.seldetia.decorelink.base.util.Logger
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * SSL证书处理
 */
object HttpsUtils {
    private const val KEY_STORE_TYPE_BKS = "bks"
    private const val KEY_STORE_TYPE_P12 = "PKCS12"

    @JvmField
    var sSLSocketFactory: SSLSocketFactory? = null

    var trustManager: X509TrustManager? = null

    /**
     * 初始化SSLSocketFactory
     * 加载客户端证书，服务端证书按系统默认的信任证书去验证
     */
    @JvmStatic
    fun initSslSocketFactory(bksFile: InputStream?, password: String?) {
        try {
            val sslContext = SSLContext.getInstance("TLSv1.2")
            var keyStore: KeyStore? = null
            var trustManagers: Array<TrustManager>? = null
            try {
                keyStore = KeyStore.getInstance(KEY_STORE_TYPE_P12)
                // A null stream gives an empty key store. The same password unlocks the store here
                // and its private keys in the key manager below.
                keyStore.load(bksFile, password?.toCharArray())
                //客户端信任的服务器端证书
                val certificateFactory = CertificateFactory.getInstance("X.509")
                val trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null key store makes the trust managers use the platform's default trusted
                // roots.
                trustFactory.init(null as KeyStore?) //也执行了初始化，只是ca参数是系统默认的信任证书
                trustManagers = trustFactory.trustManagers //我们可以从trustManagers中取出系统的默认信任证书
            } catch (e: CertificateException) {
                // After a load failure, trustManagers stays null and the key store may be
                // unloaded, yet the context is still built below.
                e.printStackTrace()
                Logger.i("initSslSocketFactory:CertificateException${e.message}")
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.i("initSslSocketFactory:IOException ${e.message}")
            } catch (e: NoSuchAlgorithmException) {
                Logger.i("initSslSocketFactory:NoSuchAlgorithmException ${e.message}")
                e.printStackTrace()
            } finally {
                // The caller's stream is closed here whether or not loading succeeded.
                bksFile?.run {
                    try {
                        close()
                    } catch (e: IOException) {
                        Logger.i("initSslSocketFactory:IOException ${e.message}")
                        e.printStackTrace()
                    }
                }
            }
            val managerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            managerFactory.init(keyStore, password?.toCharArray())
            val keyManagers = managerFactory.keyManagers
            // A null trust manager array makes SSLContext use the default trust managers, and the
            // null random uses the default source.
            sslContext.init(keyManagers, trustManagers, null)
            sSLSocketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            Logger.i("initSslSocketFactory ${e.message}")
            e.printStackTrace()
        }
    }
}
