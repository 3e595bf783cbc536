package com.evtaza.jac.driver.network.response

import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.PersonalBBSInfo

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun MineRepository.personalBBSInfo(): ApiResponse<PersonalBBSInfo?> {
    // The request carries no parameters, and this empty object is sent unencrypted, unlike the
    // paging and coupon calls.
    val json = "{}"
    val requestBody = json.toRequestBody("application/json".toMediaType())
    return loginApi.personalBBSInfo(
        "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/personalBBSInfo",
        requestBody
    )
}
