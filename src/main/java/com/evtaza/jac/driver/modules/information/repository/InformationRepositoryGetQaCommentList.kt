/*
 * Loads a page of comments on a Q&A post by serializing the post id and paging values into a JSON
 * body. The body is posted to the QA comment-list URL through loginApi.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestGetQaCommentList
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.QuestionCommentResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @Description 获取问答评论列表
 */
suspend fun InformationRepository.getQaCommentList(
    invitationId: Long,
    pageNum: Int,
    pageSize: Int
): ApiResponse<QuestionCommentResponse?> {

    // invitationId is a Long here, whereas getInvitationInfo takes the id as a String, so callers
    // handling both need to convert between the two.
    val requestQaCommentListInfo = RequestGetQaCommentList(
        invitationId, pageNum, pageSize
    )

    val requestJson = GsonUtils.toJson(requestQaCommentListInfo)
    val request = requestJson.toRequestBody("application/json".toMediaType())

    return loginApi.getQaCommentList(InformationRepository.QA_COMMENT_LIST_URL, request)
}
