/*
 * Suspending CarRepository extension that fetches a vehicle's remote charging history from the
 * control service through loginApi.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.ChargeHistoryResponse

/**
 * 充电记录
 * @param msgType 消息类型
 * @param vin 车机唯一码
 * @return [ChargeHistoryResponse] 远程充电记录
 */
suspend fun CarRepository.fetchChargeHistory(
    msgType: String,
    vin: String,
): ApiResponse<ChargeHistoryResponse?> {
    // The full endpoint URL is built here by appending the path to UrlCommon.baseUrlControl, then
    // passed along with msgType and vin.
    return loginApi.getChargeHistory(UrlCommon.baseUrlControl + "jac/rvcHistory/charge", msgType, vin)
}
