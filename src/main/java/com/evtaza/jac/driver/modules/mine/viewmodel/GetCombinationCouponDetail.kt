/*
 * Fetches combination coupon details by id. Unlike getCarModel, this function serializes the
 * RequestCouponDetail itself with GsonUtils into a JSON RequestBody. loginApi then receives that
 * body along with the full URL under UrlCommon.baseUrlBbs.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestCouponDetail
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.MaintenanceCouponCombinationDetail
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun MineRepository.getCombinationCouponDetail(id: Int): ApiResponse<MaintenanceCouponCombinationDetail?> {
    // The same RequestCouponDetail encoding feeds getCouponDetail, so a change to that class
    // alters both requests.
    return loginApi.getCombinationCouponDetail(
        "${UrlCommon.baseUrlBbs}peijian/api/orderGoods/getOrderGoodAssemblyCoupons",
        GsonUtils.toJson(RequestCouponDetail(id)).toRequestBody("application/json".toMediaType())
    )
}
