/*
 * Fetches a question's details. The invitation id is wrapped in RequestGetQaInfo, sent as a JSON
 * body to the QA info URL through loginApi, and the response, whose data may be null, is returned
 * directly.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestGetQaInfo
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.QuestionDetailResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun InformationRepository.requestQaInfo(
    invitationId: Long
): ApiResponse<QuestionDetailResponse?> {
    val request = RequestGetQaInfo(invitationId)
    val body = GsonUtils.toJson(request).toRequestBody("application/json".toMediaType())
    return loginApi.getQaInfo(InformationRepository.QA_INFO_URL, body)
}
