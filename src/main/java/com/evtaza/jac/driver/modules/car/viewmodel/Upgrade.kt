/*
 * Copies its four arguments, in order, into a RequestOta and returns loginApi's response without
 * checking them; only vin may be null.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.request.RequestOta
import com.evtaza.jac.driver.network.response.ApiResponse

suspend fun CarRepository.upgrade(
    appointmentTime: String,
    confirm: String,
    taskId: String,
    vin: String?
): ApiResponse<String?> {
    // 创建请求对象
    val request = RequestOta(
        appointmentTime,
        confirm,
        taskId,
        vin
    )

    // 发起升级请求
    return loginApi.upgrade(request)
}
