/*
 * Retrieves forum information for a user by sending the nullable userId and a source string as a
 * JSON body to the personal-BBS URL. The result comes back as an ApiResponse holding a nullable
 * PersonalBBSInfo.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.request.RequestPersonalBBSInfo
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.PersonalBBSInfo
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @Description // 查看指定论坛信息
 */
suspend fun InformationRepository.getPersonalBBSInfo(
    userId: Long?,
    source: String
): ApiResponse<PersonalBBSInfo?> {
    val requestPersonalBBSInfo = RequestPersonalBBSInfo(
        userId, source
    )

    val requestJson = GsonUtils.toJson(requestPersonalBBSInfo)
    val request = requestJson.toRequestBody("application/json".toMediaType())

    // The loginApi method called here is personalBBSInfo, with no get prefix, so a search for
    // getPersonalBBSInfo on the API will not find it.
    return loginApi.personalBBSInfo(InformationRepository.PERSONAL_BBS_INFO_URL, request)
}
