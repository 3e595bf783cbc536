/*
 * Posts a comment on an invitation by wrapping the invitation id, text and optional parent comment
 * id in RequestNewQaComment and sending it as a JSON body to NEW_QA_COMMENT_URL.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestNewQaComment
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun InformationRepository.postNewQaComment(
    invitationId:Long,
    commentContent:String,
    parentCommentId:Long?
): ApiResponse<Any?> {
    // parentCommentId may be null, and it is passed into the bean unchanged.
    val bean = RequestNewQaComment(invitationId, commentContent, parentCommentId)
    var json = GsonUtils.toJson(bean)
    val body = json.toRequestBody("application/json".toMediaType())
    return loginApi.postNewQaComment(InformationRepository.NEW_QA_COMMENT_URL, body)
}
