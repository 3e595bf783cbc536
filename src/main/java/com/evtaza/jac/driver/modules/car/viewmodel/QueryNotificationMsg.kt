/*
 * Fetches notification messages for a single vin: the vin is wrapped in a request and loginApi's
 * response is returned as is.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.request.RequestQueryNotificationMsg
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.QueryNotificationMsgResponse

suspend fun CarRepository.queryNotificationMsg(vin: String): ApiResponse<QueryNotificationMsgResponse?> {
    // 创建请求对象
    val request = RequestQueryNotificationMsg(vin)

    // 发起网络请求
    return loginApi.queryNotificationMsg(request)
}
