/*
 * Adds the token and remoteToken from UserCommon, plus a JSON Content-Type, to each outgoing
 * request. header() replaces any existing value of the same name instead of adding a duplicate.
 */
package com.evtaza.jac.driver.network.interceptor

import com.evtaza.jac.driver.common.UserCommon
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Token拦截器
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val newToken = UserCommon.getToken()
        val remoteToken = UserCommon.getRemoteToken()
        val requestBuilder = original.newBuilder()
            .header("token", newToken)
            .header("remoteToken", remoteToken)
            .header("Content-Type", "application/json")
        return chain.proceed(requestBuilder.build())
    }
}
