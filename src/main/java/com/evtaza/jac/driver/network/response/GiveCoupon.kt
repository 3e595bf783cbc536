/*
 * Sends a service-coupon gift request. The four arguments are packed into a RequestGive,
 * serialized to JSON, encrypted with AESUtils and posted through loginApi to an address built by
 * UrlCommon.atServer.
 */
package com.evtaza.jac.driver.network.response

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.network.request.RequestGive
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.AESUtils
import com.evtaza.jac.driver.utils.GsonUtils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 赠送服务券
 */
suspend fun MineRepository.giveCoupon(
    id: String,
    count: Int,
    orderGoodsId: String,
    userAccount: String
): ApiResponse<String?> {
    val json = GsonUtils.toJson(RequestGive(id, count, orderGoodsId, userAccount))
    // The body carries only this encrypted string, so the plain JSON never leaves this method.
    val encrypted = AESUtils.encrypt(json)
    val requestBody = encrypted.toRequestBody("application/json".toMediaType())
    return loginApi.giveCoupon(
        UrlCommon.atServer("https://cdp.example/events/sdk/trace"),
        requestBody
    )
}
