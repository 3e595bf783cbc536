/*
 * Sends a like or unlike for one comment: commentId and the isLike flag go into
 * RequestToggleCommentLike, which is posted as JSON to TOGGLE_COMMENT_LIKE_URL.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestToggleCommentLike
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun InformationRepository.toggleCommentLike(commentId:Long, isLike:Boolean): ApiResponse<Any?> {
    val bean = RequestToggleCommentLike(commentId, isLike)
    var json = GsonUtils.toJson(bean)
    val body = json.toRequestBody("application/json".toMediaType())
    // Nothing here catches failures, so any exception from the network call reaches the caller.
    return loginApi.toggleCommentLike(InformationRepository.TOGGLE_COMMENT_LIKE_URL, body)
}
