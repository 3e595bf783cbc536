/*
 * Wraps a numeric message id in a read request and returns loginApi's response, whose payload is
 * untyped as Any?.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.request.RequestReadNotificationMsg
import com.evtaza.jac.driver.network.response.ApiResponse

suspend fun CarRepository.readNotificationMsg(msgId: Int): ApiResponse<Any?> {
    // 创建请求对象
    val request = RequestReadNotificationMsg(msgId)

    // 发起网络请求
    return loginApi.readNotificationMsg(request)
}
