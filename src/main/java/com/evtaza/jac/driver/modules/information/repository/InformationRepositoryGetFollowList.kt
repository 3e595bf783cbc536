/*
 * Fetches one page of a follow list: page, size and contactName are serialized as a RequestFollow
 * JSON body and posted through loginApi.myFocus.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestFollow
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.FollowResult
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun InformationRepository.getFollowList(
    page: Int,
    size: Int,
    contactName: String
): ApiResponse<FollowResult?> {
    // Arguments are forwarded unchanged. There are no bounds on page or size and no trimming of
    // contactName, so an empty contactName is sent as it is.
    return loginApi.myFocus(
        url = InformationRepository.FOLLOW_LIST_URL,
        body = GsonUtils.toJson(
            RequestFollow(page, size, contactName)
        ).toRequestBody("application/json".toMediaType())
    )
}
