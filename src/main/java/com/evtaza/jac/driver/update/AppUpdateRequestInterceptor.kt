/*
 * Rebuilds each outgoing update request with fixed client headers, the device model, the OS
 * release and a Referer. It adds token and remoteToken from UserCommon only when they are
 * non-blank. header() replaces any value of the same name already on the request.
 */
package com.evtaza.jac.driver.update

import android.os.Build
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 🛡️ 更新接口请求头拦截器
 *
 * 为更新接口注入公共请求头（设备类型、版本、设备型号、系统版本、token 等）。
 */
class AppUpdateRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("deviceType", "0")
            .header("version", "173")
            .header("versionType", "1")
            .header("appType", "0")
            .header("deviceModel", Build.MODEL ?: "")
            .header("osName", "Android ${Build.VERSION.RELEASE ?: ""}")
            .header("Referer", UrlCommon.baseUrlAppUpdateReferer)

        // Blank tokens are skipped, so the server never receives an empty token header.
        val token = UserCommon.getToken()
        if (token.isNotBlank()) {
            request.header("token", token)
        }

        val remoteToken = UserCommon.getRemoteToken()
        if (remoteToken.isNotBlank()) {
            request.header("remoteToken", remoteToken)
        }

        // Only the rebuilt request is forwarded, so the original one without these headers is
        // never sent.
        return chain.proceed(request.build())
    }
}
