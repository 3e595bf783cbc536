/*
 * Suspending CarRepository extension that fetches a vehicle's speed-limit history from the control
 * service through loginApi.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.SpeedLimitHistoryResponse

/**
 * 限速记录
 * @param msgType 消息类型
 * @param vin 车机唯一码
 * @return 限速记录
 */
suspend fun CarRepository.fetchSpeedLimitHistory(
     msgType: String,
    vin: String
): ApiResponse<SpeedLimitHistoryResponse?> {
    // The endpoint URL is built by appending the path to UrlCommon.baseUrlControl, and msgType and
    // vin are passed along unchanged.
    return loginApi.getSpeedLimitHistory(UrlCommon.baseUrlControl + "/jac/rvcHistory/speedLimit", msgType, vin)
}
