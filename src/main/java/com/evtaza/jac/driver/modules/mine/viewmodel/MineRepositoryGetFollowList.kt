/*
 * Requests one page of the accounts the user follows by posting page and size as JSON to the
 * invitationFocus myFocus endpoint on the baseUrlBbs host.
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
 * Shares RequestFollow and FollowResult with getFansList, so the two lists differ only in URL and
 * loginApi method, and this body is also sent unencrypted.
 */
internal suspend fun MineRepository.getFollowList(
    page: Int,
    size: Int,
): ApiResponse<FollowResult?> =
    loginApi.myFocus(
        url = "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationFocus/myFocus",
        body =
            GsonUtils.toJson(
                RequestFollow(
                    page = page,
                    size = size,
                ),
            ).toRequestBody("application/json".toMediaType()),
    )
