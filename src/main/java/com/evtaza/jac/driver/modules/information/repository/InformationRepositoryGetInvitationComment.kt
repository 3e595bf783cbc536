/*
 * Fetches one page of comments for an invitation: the id, page and size go into a
 * RequestGetInvitationComment JSON body posted through loginApi.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestGetInvitationComment
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.PostCommentResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * invitationId is a String here, while the other functions take a Long id. Callers holding a Long
 * must convert it first.
 */
suspend fun InformationRepository.getInvitationComment(
    invitationId: String,
    page: Int,
    size: Int
): ApiResponse<PostCommentResponse?> {
    // page and size reach the request unchanged, with no check for zero or negative values.
    return loginApi.getInvitationComment(
        url = InformationRepository.INVITATION_COMMENT_URL,
        body = GsonUtils.toJson(RequestGetInvitationComment(
            invitationId, page, size
        )).toRequestBody("application/json".toMediaType())
    )
}
