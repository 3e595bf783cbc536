/*
 * Sends a request to adopt one comment under an invitation: both ids go into a
 * RequestAdoptQaComment, which is serialized to JSON and posted through loginApi.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestAdoptQaComment
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun InformationRepository.adoptQaComment(invitationId: Long, commentId: Long): ApiResponse<Any?> {
    // Suspends until loginApi returns. The data is typed Any?, so callers get no particular
    // payload shape.
    return loginApi.adoptQaComment(
        url = InformationRepository.ADOPT_QA_COMMENT_URL,
        body = GsonUtils.toJson(
            RequestAdoptQaComment(invitationId, commentId)
        ).toRequestBody("application/json".toMediaType())
    )
}
