/*
 * Posts a second-level reply under a main comment by wrapping the text, main comment id and
 * invitation id in RequestTwoLevelComment and sending it as JSON to TWO_LEVEL_COMMENT_URL.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestTwoLevelComment
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun InformationRepository.postTwoLevelComment(
    commentContent:String,
    mainCommentId:Long,
    invitationId:Long
): ApiResponse<String?> {
    val bean = RequestTwoLevelComment(commentContent, mainCommentId, invitationId)
    var json = GsonUtils.toJson(bean)
    val body = json.toRequestBody("application/json".toMediaType())
    return loginApi.postTwoLevelComment(InformationRepository.TWO_LEVEL_COMMENT_URL, body)
}
