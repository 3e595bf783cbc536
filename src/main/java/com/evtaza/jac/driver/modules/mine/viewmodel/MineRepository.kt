package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.request.RequestActivation
import com.evtaza.jac.driver.network.request.RequestChangePassword
import com.evtaza.jac.driver.network.request.RequestClickFocus
import com.evtaza.jac.driver.network.request.RequestClickLike
import com.evtaza.jac.driver.network.request.RequestDelAuthorization
import com.evtaza.jac.driver.network.request.RequestDeleteInvitation
import com.evtaza.jac.driver.network.request.RequestUserInfo
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.AESUtils
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Wraps LoginApi calls. Most methods serialize a request with GsonUtils and post it as a JSON body
 * to a full URL built from UrlCommon.baseUrlBbs. No exception from serialization or the network is
 * caught here, so failures reach the caller.
 */
class MineRepository(
    private val loginApi: LoginApi
) {
    suspend fun activateCoupon(
        id: Int,
        password: String
    ): ApiResponse<String> {
        val request = RequestActivation(id, password)
        val jsonString = GsonUtils.toJson(request)
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        // Same base URL as the other calls, but under the peijian path instead of jac/bbs.
        val url =
            UrlCommon.baseUrlBbs + "peijian/api/orderGoods/activation"
        return loginApi.activation(url, requestBody)
    }

    suspend fun changePassword(
        phone: String,
        verificationCode: String,
        newPassword: String,
    ): ApiResponse<String> {
        val request = RequestChangePassword(phone, verificationCode, newPassword)
        // The request object goes straight to LoginApi, so its encoding and endpoint are set there
        // rather than here.
        return loginApi.changePassword(request)
    }

    suspend fun clickFocus(
        focusFlag: Int,
        userId: Long,
    ): ApiResponse<String> {
        // The last two constructor arguments are always sent as 0 from this method.
        val request = RequestClickFocus(focusFlag, userId, 0, 0)
        val jsonString = GsonUtils.toJson(request)
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val url = UrlCommon.baseUrlBbs + "jac/bbs/api/invitationInfo/clickFocus"
        return loginApi.clickFocus(url, requestBody)
    }

    suspend fun clickLike(
        pointLikeFlag: Int,
        invitationId: Long,
    ): ApiResponse<String> {
        val request = RequestClickLike(pointLikeFlag, invitationId)
        val jsonString = GsonUtils.toJson(request)
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val url = UrlCommon.baseUrlBbs + "jac/bbs/api/invitationInfo/clickLike"
        return loginApi.clickLike(url, requestBody)
    }

    suspend fun delAuthorization(id: String): ApiResponse<Unit> {
        val request = RequestDelAuthorization(id)
        return loginApi.delAuthorization(request)
    }

    suspend fun deleteInvitation(invitationId: Long): ApiResponse<String> {
        val request = RequestDeleteInvitation(invitationId)
        val jsonString = GsonUtils.toJson(request)
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val url = UrlCommon.baseUrlBbs + "jac/bbs/api/invitationInfo/deleteMyInvitation"
        return loginApi.deleteInvitation(url, requestBody)
    }

    suspend fun exportUserInfo(email: String): ApiResponse<String> {
        val request = RequestUserInfo(email)
        val jsonString = GsonUtils.toJson(request)
        // The body is sent as AES-encrypted JSON
        val encode = AESUtils.encrypt(jsonString)
        // The encrypted string is posted as the whole body, with no JSON wrapper, yet still
        // labelled application/json.
        val requestBody = encode.toRequestBody("application/json".toMediaType())
        return loginApi.exportUserInfo(requestBody)
    }

}
