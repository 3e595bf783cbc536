/*
 * Posts an ac/switch request to the control service and returns loginApi's response directly.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestOffAcModel
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.ControlResponse

/**
 * Only carAttr, location and vin come from the caller; every other field is a fixed zero, and the
 * path is appended to UrlCommon.baseUrlControl with no separator added.
 */
suspend fun CarRepository.offAcModel(
    carAttr: Int,
    location: Any?,
    vin: String
): ApiResponse<ControlResponse?> {

    // 创建请求对象
    val request = RequestOffAcModel(
        "0",
        0,
        carAttr,
        "0",
        location,
        "0",
        "0",
        0,
        vin
    )

    // 拼接完整 URL
    val url = "${UrlCommon.baseUrlControl}rc/control/ac/switch"

    // 发起网络请求
    return loginApi.offAcModel(url, request)
}
