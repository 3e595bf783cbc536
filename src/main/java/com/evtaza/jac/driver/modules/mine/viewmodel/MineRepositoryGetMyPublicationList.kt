package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestMyPublication
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.MyPublicationResult
import com.evtaza.jac.driver.utils.GsonUtils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 获取我的发布列表
 * @param page 第几页
 * @param size 每页展示量
 */
internal suspend fun MineRepository.getMyPublicationList(
    page: Int,
    size: Int,
): ApiResponse<MyPublicationResult?> =
    loginApi.myPublication(
        url = "${UrlCommon.baseUrlBbs}jac/bbs/api/invitationInfo/getMyPostList",
        body =
            GsonUtils.toJson(
                RequestMyPublication(
                    pageNum = page,
                    pageSize = size,
                ),
            ).toRequestBody("application/json".toMediaType()),
    )
