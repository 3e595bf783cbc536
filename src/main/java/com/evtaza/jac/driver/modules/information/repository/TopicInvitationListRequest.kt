/*
 * Loads one page of invitations under a topic. The topic id, type and paging values go into
 * RequestTopicInvitationList, are encoded as a JSON body, and are posted through loginApi to the
 * topic invitation list URL. The response is returned unchanged.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestTopicInvitationList
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.TopicInvitationListResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun InformationRepository.requestTopicInvitationList(
    topicId: Long,
    type: Int,
    pageNum: Int,
    pageSize: Int
): ApiResponse<TopicInvitationListResponse?> {
    // These arguments are positional. type, pageNum and pageSize are all Int, so a reordering
    // would compile unnoticed.
    val request = RequestTopicInvitationList(
        topicId,
        type,
        pageNum,
        pageSize
    )
    val body = GsonUtils.toJson(request).toRequestBody("application/json".toMediaType())
    return loginApi.getTopicInvitationList(
        InformationRepository.TOPIC_INVITATION_LIST_URL,
        body
    )
}
