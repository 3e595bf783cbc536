/*
 * Fetches a page of topics filtered by topicName. It follows the same sequence as the other
 * repository extensions: build the request, serialize it, post it, and return the API's wrapped
 * response directly.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestMomentTopicPage
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.MomentTopicPageResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @Description 获取话题分页列表
 */
suspend fun InformationRepository.getMomentTopicPage(
    pageNum: Int,
    pageSize: Int,
    topicName: String
): ApiResponse<MomentTopicPageResponse?> {
    val requestMomentTopicPageInfo = RequestMomentTopicPage(
        pageNum, pageSize, topicName
    )
    val requestJson = GsonUtils.toJson(requestMomentTopicPageInfo)
    // Each call creates a fresh RequestBody from the JSON string, and nothing is kept on the
    // repository between calls.
    val request = requestJson.toRequestBody("application/json".toMediaType())

    return loginApi.getMomentTopicPage(InformationRepository.MOMENT_TOPIC_PAGE_URL, request)
}
