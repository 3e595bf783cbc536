/*
 * Fetches one page of the topic square filtered by a topic name. The page number, page size and
 * name are sent as a JSON body to loginApi with the square page URL.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestMomentTopicPage
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.MomentTopicPageResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun InformationRepository.requestTopicSquarePage(
    pageNum:Int,
    pageSize:Int,
    topicName:String
): ApiResponse<MomentTopicPageResponse?> {
    // These arguments are positional. pageNum and pageSize are both Int, so swapping them compiles
    // without error.
    val request = RequestMomentTopicPage(
        pageNum,
        pageSize,
        topicName
    )
    val body = GsonUtils.toJson(request).toRequestBody("application/json".toMediaType())
    return loginApi.getTopicSquarePage(
        InformationRepository.TOPIC_SQUARE_PAGE_URL,
        body
    )
}
