/*
 * Sends one HTTP or HTTPS request per call to an address built from the configured base URL and a
 * path, and reports the outcome through a DLNetCallBack. Each public entry point encodes the body
 * as JSON, raw bytes or a query string. It then hands off to doRequest and doRequestNext, which
 * open the connection, write the body, read the whole response and finish by calling one of
 * onSuccess or onField. build() must run first: it loads the optional client certificate into the
 * shared HttpsUtils factory and sets isNeedCertificate, which decides whether HTTPS connections
 * use that factory. Content type and method are per-instance settings, read when each connection
 * is made.
 */
package com.seldetia.decorelink.net.util

import android.os.Build
import androidx.annotation.RequiresApi
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation
import com.seldetia.decorelink.DLEngine
import com.seldetia.decorelink.base.util.HexUtil
import com.seldetia.decorelink.base.util.Logger
import com.seldetia.decorelink.gson.DeCoreLinkGson
import com.seldetia.decorelink.net.DLNetCallBack
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import javax.net.ssl.HttpsURLConnection

/**
 * 请求内容的工具类
 */
class DLRequest private constructor() {

    //请求的格式
    private var type = "application/octet-stream"

    //请求方式
    private var requestMode = "POST"

    /**
     * Any non-empty certificate name turns on the custom factory. With no name, a null stream is
     * passed, so the key store loads empty, and the shared factory is still rebuilt on every
     * build() call.
     */
    private fun addCertificate() {
        try {
            val isEmpty = DLEngine.instance?.configure?.certName.isNullOrEmpty()
            isNeedCertificate = !isEmpty
            val ins = if (!isEmpty) {
                DLEngine.instance?.configure?.application?.assets?.open(DLEngine.instance?.configure?.certName ?: "")
            } else null
            val password = DLEngine.instance?.configure?.psd
            HttpsUtils.initSslSocketFactory(ins, password)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private var isNeedCertificate = false

    private fun doRequest(url: String, param: ByteArray, backs: DLNetCallBack?) {
        val requestUrl = DLEngine.instance?.configure?.uRL + url//拼接网络请求地址
        doRequestNext(requestUrl, param, backs)
    }

    /**
     * @param url 要请求的链接url地址
     * @param param 请求参数
     * */
    private fun doRequestNext(url: String, param: ByteArray, backs: DLNetCallBack?) {
        var ret: ByteArray? = null
        var code: Int
        val connectionTmp = getHttpsUrlConnection(url)
        // A null connection means the URL could not be parsed or opened, so the caller gets code
        // -1 and nothing is sent.
        if (connectionTmp == null) {
            backs?.onField(-1, NullPointerException("无法创建连接，请检查接口地址是否正确"))
            return
        } else code = -1
        try {
            connectionTmp.setRequestProperty("Content-Type", type)//请求内容类型
            // The factory has to be attached before connect(). It is the shared one only when
            // build() found a certificate name.
            if (connectionTmp is HttpsURLConnection && isNeedCertificate)
                connectionTmp.sslSocketFactory = HttpsUtils.sSLSocketFactory
            connectionTmp.connect()
            val outputStream = connectionTmp.outputStream
            outputStream.write(param)//输入请求参数
            outputStream.flush()
            outputStream.close()
            // Any status other than 200 reads the error stream, which may be null; in that case
            // getByteResult returns null.
            val inputStream = if (connectionTmp.responseCode != HttpURLConnection.HTTP_OK) {
                connectionTmp.errorStream
            } else {
                connectionTmp.inputStream
            }
            ret = getByteResult(inputStream)
            code = connectionTmp.responseCode
            // An unreadable 200 body is turned into an exception, so it is reported as a failure
            // rather than as a success with null data.
            if (ret == null && code == HttpURLConnection.HTTP_OK) throw IOException("Response body could not be read")
            Logger.i("$url 接口响应，状态码:$code,网络请求结果：${HexUtil.toHexString(ret)}")
        } catch (e: Exception) {
            Logger.i("$url 接口请求失败，错误原因:${e.message}")
            // Every exception, including a timeout after 15 seconds, becomes code 400, so onField
            // sees 400 whatever the cause.
            code = 400
            e.printStackTrace()
        } finally {
            connectionTmp.disconnect()
            // This runs after disconnect on both paths. Only 200 counts as success, e.g. 201 or
            // 204 go to onField with a generic exception.
            backs?.run { if (code != HttpURLConnection.HTTP_OK) onField(code, Exception("网络请求失败")) else onSuccess(code, ret) }
        }
    }

    /**
     * Drains the stream into memory in 8 KB chunks until read returns -1, then closes both
     * streams. It returns null on any read error, including a null stream, which
     * BufferedInputStream reports as closed.
     */
    private fun getByteResult(inputStream: InputStream?): ByteArray? {
        val inStream = BufferedInputStream(inputStream)
        val outStream = ByteArrayOutputStream()
        val out = BufferedOutputStream(outStream)
        val buffer = ByteArray(8192)
        var length: Int
        try {
            while (inStream.read(buffer).also { length = it } > 0) {
                out.write(buffer, 0, length)
            }
            out.flush()
            return outStream.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                out.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 建立请求连接
     * @param url 要请求的链接url地址
     * @return 请求连接，创建失败时可能为null
     */
    private fun getHttpsUrlConnection(url: String): HttpURLConnection? {
        var httpsUrlConnection: HttpURLConnection? = null
        try {
            val url1 = URL(url)
            // Picks HTTPS by the parsed protocol, compared case-insensitively.
            if (url1.protocol.equals("https", ignoreCase = true)) {
                httpsUrlConnection = NBSInstrumentation.openConnection(url1.openConnection()) as HttpsURLConnection
                if (isNeedCertificate)
                    httpsUrlConnection.sslSocketFactory = HttpsUtils.sSLSocketFactory
            } else
                httpsUrlConnection = NBSInstrumentation.openConnection(url1.openConnection()) as HttpURLConnection
            // Both timeouts are 15 seconds, and doOutput is on because every request path writes a
            // body.
            httpsUrlConnection.connectTimeout = 15000
            httpsUrlConnection.readTimeout = 15000
            httpsUrlConnection.requestMethod = requestMode
            httpsUrlConnection.doInput = true
            httpsUrlConnection.doOutput = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return httpsUrlConnection
    }

    /**
     * 以JSON格式进行请求
     */
    fun requestFromJSON(path: String, param: Any?, backs: DLNetCallBack?) {
        val gson = DeCoreLinkGson()
        val jsonString = gson.toJson(param).toString()
        Logger.i("JSON请求参数：${jsonString}")
        // The JSON text is sent as UTF-8 bytes with whatever content type was set, octet-stream by
        // default.
        doRequest(path, jsonString.toByteArray(StandardCharsets.UTF_8), backs)
    }

    /**
     * 以数据流的形式请求
     */
    fun requestFromStream(path: String, param: ByteArray, backs: DLNetCallBack?) {
        doRequest(path, param, backs)
    }

    /**
     * 以URL请求的形式请求
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun requestFromURL(path: String, param: java.util.HashMap<String, Any>, backs: DLNetCallBack?) {
        //拼接请求参数
        val urlBuilder = StringBuilder(path).append("?")
        param.keys.forEach {
            // Keys follow HashMap iteration order, and values go in as their string form,
            // URL-encoded as UTF-8, e.g. {a=1, b=x} gives "path?a=1&b=x".
            urlBuilder.append(it).append("=").append(URLEncoder.encode(param[it].toString(), "UTF-8")).append("&")
        }
        // Drops the trailing separator. An empty map has none, so the address ends in "path?".
        var lastIndexOf = urlBuilder.lastIndexOf("&")
        if (lastIndexOf >= 0) {
            urlBuilder.deleteCharAt(lastIndexOf)
        }
        Logger.i("请求地址：${urlBuilder}")
        // The finished query string is both appended to the base URL and written as the request
        // body.
        doRequest(urlBuilder.toString(), urlBuilder.toString().toByteArray(StandardCharsets.UTF_8), backs)
    }

    /**
     * 设置请求内容
     * @param type 内容类型
     */
    fun setContentType(type: String): DLRequest {
        // Fluent setters only store the value, which takes effect on connections opened
        // afterwards.
        this.type = type
        return this
    }

    /**
     * 设置请求方式
     * @param requestMode 请求方式
     */
    fun setRequestMode(requestMode: String): DLRequest {
        this.requestMode = requestMode
        return this
    }

    companion object {
        /**
         * 创建请求工具
         */
        @JvmStatic
        fun build() = DLRequest().let {
            // The constructor is private, so this is the only way to get an instance, and
            // certificate setup runs before any request method.
            it.addCertificate()
            it
        }
    }

}
