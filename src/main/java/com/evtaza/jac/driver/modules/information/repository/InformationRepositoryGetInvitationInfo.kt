/*
 * Fetches the detail of one post by wrapping the id in a request object, serializing it to JSON
 * and posting it through loginApi to the repository's invitation-info URL. The response comes back
 * unchanged to the suspended caller.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestGetInvitationInfo
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.PostDetailResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @Description 获取帖子详情
 */
suspend fun InformationRepository.getInvitationInfo(invitationId: String): ApiResponse<PostDetailResponse?> {

    val requestGetInvitationListInfo = RequestGetInvitationInfo(
        invitationId
    )

    val requestJson = GsonUtils.toJson(requestGetInvitationListInfo)
    // The body carries an application/json media type, so the endpoint reads the Gson output as
    // JSON.
    val request = requestJson.toRequestBody("application/json".toMediaType())

    return loginApi.getInvitationInfo(InformationRepository.INVITATION_INFO_URL, request)
}
