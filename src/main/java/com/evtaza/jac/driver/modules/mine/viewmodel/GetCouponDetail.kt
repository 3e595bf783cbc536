/*
 * Fetches one MaintenanceCouponItem by id. The JSON body comes from a RequestCouponDetail
 * serialized by GsonUtils and goes to the getOrderGoods path under UrlCommon.baseUrlBbs.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestCouponDetail
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.MaintenanceCouponItem
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 获取优惠券详情
 */
internal suspend fun MineRepository.getCouponDetail(id: Int): ApiResponse<MaintenanceCouponItem?> {
    // OkHttp's toMediaType throws IllegalArgumentException on a malformed type string, so the
    // "application/json" literal must stay well formed.
    return loginApi.getCouponDetail(
        "${UrlCommon.baseUrlBbs}peijian/api/orderGoods/getOrderGoods",
        GsonUtils.toJson(RequestCouponDetail(id)).toRequestBody("application/json".toMediaType())
    )
}
