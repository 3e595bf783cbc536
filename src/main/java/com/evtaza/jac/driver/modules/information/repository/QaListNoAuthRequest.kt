/*
 * Requests one page of questions from the no-auth list URL. The paging values and two optional
 * filters travel in a JSON body through loginApi.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestQaList
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.QuestionListResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun InformationRepository.requestQaListNoAuth(
    pageNum: Int,
    pageSize: Int,
    queryType: Int?,
    qaId: Int?
): ApiResponse<QuestionListResponse?> {
    // These arguments are positional, so their order must follow RequestQaList's constructor.
    // pageNum and pageSize are adjacent Ints, so swapping them would still compile.
    val request = RequestQaList(
        pageNum,
        pageSize,
        queryType,
        qaId
    )
    val body = GsonUtils.toJson(request).toRequestBody("application/json".toMediaType())
    return loginApi.getQaListNoAuth(
        InformationRepository.QA_LIST_NO_AUTH_URL,
        body
    )
}
