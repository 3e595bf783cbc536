/*
 * Sends a key-service request on a pooled thread and reports the outcome on the main thread.
 * doPost and logUploadDoPost differ only in whether a timestamp header is added; both go through
 * post. post copies headers from MemoryCache and frames the JSON body before handing off to the
 * worker. The worker opens the connection through IWallNetManager with the cached access and
 * secret keys, unframes the reply, then checks the HTTP status and after that resultCode. Each
 * path posts exactly one onError or onFinish to mainHandler.
 */
package com.calleza.blekeylib.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.calleza.basealgorithm.network.IWallNetManager
import com.calleza.blekeylib.database.MemoryCache
import com.google.gson.Gson
import listener.ResultListener
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.concurrent.Executors
import com.calleza.blekeylib.exception.ErrorCode

/**
 * 钥匙服务请求：报文为 长度4 ‖ 信令4 ‖ JSON（MessageProcessUtil），POST 到转发地址，
 * 请求头带 AccessKey 和报文 HMAC 签名（IWallNetManager）。应答报文同样分帧，内容为
 * {"resultCode":200,"resultMsg":"...","data":{...}}；结果在主线程回调。
 */
object HttpUtils {
    /**
     * The pool adds a thread for each concurrent request and reuses idle ones, so requests run in
     * parallel and may finish in any order.
     */
    private val executor = Executors.newCachedThreadPool()
    /**
     * Bound to the main looper, so listeners may touch the UI.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * @param messageCode 请求信令
     * @param withHeader 为 true 时带上初始化时配置的业务请求头
     */
    fun <T> doPost(
        messageCode: ByteArray, context: Context?, url: String, params: JSONObject,
        clazz: Class<out T>, withHeader: Boolean, listener: ResultListener<T>
    ) {
        post(messageCode, url, params, clazz, withHeader, null, listener)
    }

    /**
     * 日志上传：内容用时间戳派生的密钥加密，时间戳放在请求头 timestamp 中
     */
    fun <T> logUploadDoPost(
        millis: String, messageCode: ByteArray, context: Context?, url: String, params: JSONObject,
        clazz: Class<out T>, withHeader: Boolean, listener: ResultListener<T>
    ) {
        post(messageCode, url, params, clazz, withHeader, millis, listener)
    }

    /**
     * Milliseconds since the epoch as a decimal string, the form logUploadDoPost takes as millis.
     */
    fun getCurrentTime(): String = System.currentTimeMillis().toString()

    private fun <T> post(
        messageCode: ByteArray, url: String, params: JSONObject, clazz: Class<out T>,
        withHeader: Boolean, millis: String?, listener: ResultListener<T>
    ) {
        // Headers and the framed body are built on the caller's thread. The header map is a new
        // copy, so later changes to MemoryCache's header map do not reach this request.
        val cache = MemoryCache.getInstance()!!
        val headers = HashMap<String, String>()
        if (withHeader) {
            cache.requestHeader?.forEach { (k, v) -> headers[k.toString()] = v.toString() }
        }
        // Set after the cached headers, so it replaces any timestamp entry among them.
        if (millis != null) headers["timestamp"] = millis
        val paramsStr = params.toString()
        val request = MessageProcessUtil.instance.messageRequest(messageCode, paramsStr)
        executor.execute {
            var connection: HttpURLConnection? = null
            try {
                HttpLogUtil.log_request("POST", url, paramsStr, headers)
                // Only a url starting with "https" takes the TLS path; any other url goes through
                // http.
                connection = if (url.startsWith("https")) {
                    IWallNetManager.https(url, headers, request, cache.accessKey, cache.secretKey)
                } else {
                    IWallNetManager.http(url, headers, request, cache.accessKey, cache.secretKey)
                }
                if (connection == null) {
                    deliverError(listener, ErrorCode.CONN_NOT_NETWORK, "网络错误")
                    return@execute
                }
                val responseCode = connection.responseCode
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    // A non-200 HTTP status becomes onError with the status in the message, e.g.
                    // "服务器异常 500".
                    deliverError(listener, 13000002, "服务器异常 $responseCode")
                    return@execute
                }
                val body = connection.inputStream.use { it.readBytes() }
                val text = MessageProcessUtil.instance.messageRespone(body)
                HttpLogUtil.log_response(text)
                val json = JSONObject(text)
                // A reply without resultCode reads as -1 and so goes to onError.
                val resultCode = json.optInt("resultCode", -1)
                val resultMsg = json.optString("resultMsg", "")
                HttpLogUtil.log_success(resultCode, resultMsg, responseCode)
                if (resultCode != 200) {
                    deliverError(listener, resultCode, resultMsg)
                    return@execute
                }
                val data = json.optJSONObject("data")
                // A missing data field parses as "{}", so onFinish gets an empty instance of clazz
                // rather than null.
                val bean: T? = Gson().fromJson(data?.toString() ?: "{}", clazz)
                mainHandler.post { listener.onFinish(resultCode, resultMsg, bean) }
            } catch (e: Exception) {
                e.printStackTrace()
                deliverError(listener, ErrorCode.CONN_NOT_NETWORK, "网络错误")
            } finally {
                // Runs on every path, early returns included.
                connection?.disconnect()
            }
        }
    }

    private fun <T> deliverError(listener: ResultListener<T>, code: Int, message: String) {
        mainHandler.post { listener.onError(code, message) }
    }
}
