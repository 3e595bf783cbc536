/*
 * Fetches one page of the user's coupons filtered by status. It adds to MineRepository a call to
 * loginApi.getCouPonList on the baseUrlBbs host, and the JSON body is encrypted before sending.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestMyCoupon
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.AESUtils
import com.evtaza.jac.driver.utils.GsonUtils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * GsonUtils serializes the request object, AESUtils.encrypt turns that string into the payload,
 * and only the encrypted output is sent, labeled application/json. The response data is typed as a
 * nullable String.
 */
internal suspend fun MineRepository.getCouponList(
    page: Int,
    size: Int,
    status: String,
): ApiResponse<String?> =
    loginApi.getCouPonList(
        url = "${UrlCommon.baseUrlBbs}peijian/api/orderGoods/v2/getOrderGoodsCoupon",
        body =
            AESUtils
                .encrypt(
                    GsonUtils.toJson(
                        RequestMyCoupon(
                            page = page,
                            size = size,
                            status = status,
                        ),
                    ),
                )
                .toRequestBody("application/json".toMediaType()),
    )
