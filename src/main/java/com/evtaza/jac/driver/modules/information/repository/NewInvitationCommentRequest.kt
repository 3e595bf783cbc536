/*
 * Posts a comment on an invitation by packing the text and id into a request object, encoding it
 * as a JSON body and handing it to loginApi with the comment URL.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestNewInvitationComment
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Description: 评论帖子接口
 */
internal suspend fun InformationRepository.postNewInvitationComment(
        commentContent: String,
        invitationId: Long
) : ApiResponse<String?> {
    val request = RequestNewInvitationComment(
            commentContent,
            invitationId
    )

    // OkHttp encodes the JSON string as UTF-8 because the media type names no charset.
    val body = GsonUtils.toJson(request).toRequestBody("application/json".toMediaType())
    return loginApi.postNewInvitationComment(InformationRepository.NEW_INVITATION_COMMENT_URL,body)
}
