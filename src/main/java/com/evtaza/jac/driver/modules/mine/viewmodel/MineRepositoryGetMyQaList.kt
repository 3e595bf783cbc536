/*
 * Fetches one page of the user's Q&A posts from the invitationInfo getMyQaList endpoint on the
 * baseUrlBbs host, posting the paging values as plain Gson JSON.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestMyQaList
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.MyQaListResult
import com.evtaza.jac.driver.utils.GsonUtils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * RequestMyQaList renames the arguments, so a call with page 2 and size 10 sends 2 under pageNum
 * and 10 under pageSize. The result is typed as a nullable MyQaListResult.
 */
internal suspend fun MineRepository.getMyQaList(
    page: Int,
    size: Int,
): ApiResponse<MyQaListResult?> =
    loginApi.myQaList(
        url = "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/getMyQaList",
        body =
            GsonUtils.toJson(
                RequestMyQaList(
                    pageNum = page,
                    pageSize = size,
                ),
            ).toRequestBody("application/json".toMediaType()),
    )
