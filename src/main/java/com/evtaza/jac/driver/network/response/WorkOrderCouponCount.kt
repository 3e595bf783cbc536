/*
 * Queries the work-order coupon count for a phone number. The number is wrapped in RequestPhone,
 * turned into JSON, AES-encrypted and posted as the request body to the count path under
 * baseUrlBbs.
 */
package com.evtaza.jac.driver.network.response

import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.AESUtils
import com.evtaza.jac.driver.utils.GsonUtils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 查询工单卡券数量
 */
suspend fun MineRepository.getWorkOrderCouponCount(phone: String): ApiResponse<String?> {
    // The phone string is not checked or trimmed before it is sent.
    val json = GsonUtils.toJson(RequestPhone(phone))
    val encrypted = AESUtils.encrypt(json)
    val requestBody = encrypted.toRequestBody("application/json".toMediaType())
    return loginApi.getWorkOrderCouponCount(
        "${UrlCommon.baseUrlBbs}zhixiao/api/workOrder/coupon/v2/count",
        requestBody
    )
}
