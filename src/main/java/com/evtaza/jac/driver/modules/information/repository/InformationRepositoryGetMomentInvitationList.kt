/*
 * Loads a page of the friend-circle feed by putting pageNum, pageSize and queryType into a request
 * object. The object is serialized with GsonUtils and posted as JSON to the moment-list URL
 * through loginApi.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestMomentInvitationList
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.MomentInvitationListResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @Description 获取好友圈列表
 */
suspend fun InformationRepository.getMomentInvitationList(
    pageNum: Int,
    pageSize: Int,
    queryType: Int
): ApiResponse<MomentInvitationListResponse?> {
    // The arguments are positional, so swapping pageNum and pageSize here would send the wrong
    // paging values without any error.
    val requestMomentInvitationListInfo = RequestMomentInvitationList(
        pageNum, pageSize, queryType
    )

    val requestJson = GsonUtils.toJson(requestMomentInvitationListInfo)
    val request = requestJson.toRequestBody("application/json".toMediaType())

    return loginApi.getMomentInvitationList(InformationRepository.MOMENT_INVITATION_LIST_URL, request)
}
