/*
 * Declares a Retrofit service whose one suspend call posts a form to the getAppVersion endpoint
 * and returns the wrapped list of version entries.
 */
package com.evtaza.jac.driver.update

import com.evtaza.jac.driver.network.response.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 🌐 更新接口：查询应用版本列表
 */
interface AppUpdateApi {

    @FormUrlEncoded
    @POST("getAppVersion")
    suspend fun getAppVersion(
        @Field("actionCode") actionCode: String = "user_app",
        @Field("type") type: String = "1"
    ): ApiResponse<List<AppVersionInfo>>
}
