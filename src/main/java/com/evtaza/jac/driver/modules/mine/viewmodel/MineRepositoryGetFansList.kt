/*
 * Requests one page of the current user's fans by posting a page and size JSON body to the
 * invitationFocus myFans endpoint on the baseUrlBbs host.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestFollow
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.FollowResult
import com.evtaza.jac.driver.utils.GsonUtils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Unlike the coupon call, the Gson JSON here goes out as is with no encryption step, and the
 * result is typed as a nullable FollowResult.
 */
internal suspend fun MineRepository.getFansList(
    page: Int,
    size: Int,
): ApiResponse<FollowResult?> =
    loginApi.myFans(
        url = "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationFocus/myFans",
        body =
            GsonUtils.toJson(
                RequestFollow(
                    page = page,
                    size = size,
                ),
            ).toRequestBody("application/json".toMediaType()),
    )
