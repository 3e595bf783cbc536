/*
 * Requests one page of visible posts by packing the page number, page size and an optional user id
 * into a request object. That object becomes a JSON body, which is passed with a fixed URL to
 * loginApi, and the call suspends until the API returns.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestInvitationListNoAuth
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.InvitationListNoAuthResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @Description 获取所有可见帖子列表
 * @Param pageNum 页码
 * @Param pageSize 每页显示条数
 */
suspend fun InformationRepository.getInvitationListNoAuth(
    pageNum: Int,
    pageSize: Int,
    userId: Long?
): ApiResponse<InvitationListNoAuthResponse?> {
    // userId may be null and is handed on as is. The arguments are positional, so their order must
    // match the request type's constructor.
    val requestInvitationListNoAuth = RequestInvitationListNoAuth(
        pageNum,
        pageSize,
        userId
    )

    val requestJson = GsonUtils.toJson(requestInvitationListNoAuth)
    val request = requestJson.toRequestBody("application/json".toMediaType())

    return loginApi.getInvitationListNoAuth(InformationRepository.INVITATION_LIST_NO_AUTH_URL, request)
}
