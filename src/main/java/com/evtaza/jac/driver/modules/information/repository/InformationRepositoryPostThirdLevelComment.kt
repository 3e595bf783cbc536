/*
 * Posts a third-level reply: the invitation id, text, main comment id and parent comment id go
 * into RequestThirdLevelComment, which is sent as JSON to THIRD_LEVEL_COMMENT_URL.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestThirdLevelComment
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun InformationRepository.postThirdLevelComment(
    invitationId:Long,
    commentContent:String,
    mainCommentId:Long,
    parentCommentId:Long
): ApiResponse<String?> {
    // Here invitationId comes first, while postTwoLevelComment puts it last, so keep each argument
    // list matched to its own bean constructor.
    val bean = RequestThirdLevelComment(invitationId, commentContent, mainCommentId, parentCommentId)
    var json = GsonUtils.toJson(bean)
    val body = json.toRequestBody("application/json".toMediaType())
    return loginApi.postThirdLevelComment(InformationRepository.THIRD_LEVEL_COMMENT_URL, body)
}
