/*
 * Sends a like toggle for one invitation: the flag and the id become a JSON RequestClickLike body
 * posted to CLICK_LIKE_URL through loginApi.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestClickLike
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Returns the ApiResponse as received, with String? data. pointLikeFlag is forwarded with no range
 * check.
 */
suspend fun InformationRepository.clickLike(pointLikeFlag: Int, invitationId: Long): ApiResponse<String?> {
    return loginApi.clickLike(
        url = InformationRepository.CLICK_LIKE_URL,
        body = GsonUtils.toJson(
            RequestClickLike(pointLikeFlag, invitationId)
        ).toRequestBody("application/json".toMediaType())
    )
}
