/*
 * Lists system coupons by building a paging-and-status request, serializing it to JSON and sending
 * it via loginApi to a URL built from UrlCommon.baseUrlNutapp.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestSystemCoupon
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.MaintenanceCouponResponse
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun MineRepository.systemCouponListRequest(
    page: Int,
    size: Int,
    cumStatus: String
): ApiResponse<MaintenanceCouponResponse?> {
    // Page and size go straight into page_number and page_size, and cumStatus is passed through
    // without checks.
    val request = RequestSystemCoupon(page_number = page, page_size = size, cumStatus = cumStatus)
    val requestBody = GsonUtils.toJson(request).toRequestBody("application/json".toMediaType())
    val url = UrlCommon.baseUrlNutapp.plus("coupon/list")
    return loginApi.getSystemCouponList(url, requestBody)
}
