/*
 * Sends an ac mode command for one vehicle by wrapping the four arguments in a RequestAcModel and
 * posting it through loginApi.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestAcModel
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.ControlResponse

internal suspend fun CarRepository.acModel(
    carAttr: Int,
    location: Any?,
    mode: String,
    vin: String
): ApiResponse<ControlResponse?> {
    // The path is appended straight to baseUrlControl, so that base must end with a slash.
    return loginApi.acModel(
        "${UrlCommon.baseUrlControl}rc/control/ac/model",
        RequestAcModel(
            carAttr,
            location,
            mode,
            vin
        )
    )
}
