/*
 * Passes every request on through the chain unchanged and returns the downstream response. The
 * private helpers write a request's URL, method, headers and JSON-serialized body, or a response
 * body, to the Android debug log under the tag "internet". URL and headers first go through
 * maskSensitiveInfo.
 */
package com.evtaza.jac.driver.network.interceptor

import android.util.Log
import com.evtaza.jac.driver.utils.GsonUtils
import kotlin.text.Regex
import kotlin.text.RegexOption
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        
        var request = chain.request()

        System.currentTimeMillis()
        val response = chain.proceed(request)
        System.currentTimeMillis()

        return response
    }

    private fun logRequest(request: Request) {
        Log.d("internet", "URL: ${maskSensitiveInfo(request.url.toString())}")
        Log.d("internet", "Method: ${request.method}")
        Log.d("internet", "Headers: ${maskSensitiveInfo(request.headers.toString())}")
        Log.d("internet", "body: ${GsonUtils.toJson(request.body)}")
    }

    private fun logResponse(response: Response, time: Long) {
        Log.d("internet", "Status: ${response.body}")
    }

    /**
     * 【安全相关】日志脱敏，避免敏感信息（手机号、token、密码）泄露到日志系统
     */
    private fun maskSensitiveInfo(message: String): String {
        // Runs three replacements in order. First, any listed key, optionally quoted and followed
        // by : or =, keeps its key and separator, and its value (with any bearer prefix) becomes
        // *** up to a comma, quote, bracket, whitespace, & or }. Second, the same keys with
        // %22-encoded quotes. Third, any bare 11-digit run starting 1[3-9] with no adjacent digit.
        // Example: password=abc&x=1 becomes password=***&x=1.
        return message
            // JSON / Header 格式（jsonKey="value"）
            .replace(
                Regex("(\"?(?:authorization|cookie|set-cookie|password|pwd|phone|mobile|idCard|id_card|cardNo|userName|username|nickName|nickname|realName|name)\"?\\s*[:=]\\s*\"?)((?:bearer[ \\t]+)?[^,\"\\]\\s&\\n}]+)", RegexOption.IGNORE_CASE),
                "$1***"
            )
            // URL 参数格式（jsonKey%22:%22value）
            .replace(
                Regex("((?:authorization|cookie|set-cookie|password|pwd|phone|mobile|idCard|id_card|cardNo|userName|username|nickName|nickname|realName|name)%22\\s*:\\s*%22)([^%]+)", RegexOption.IGNORE_CASE),
                "$1***"
            )
            // 手机号独立出现（无字段名上下文）
            .replace(Regex("(?<!\\d)1[3-9]\\d{9}(?!\\d)"), "***")
    }
}
