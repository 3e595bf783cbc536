/*
 * Sends a window control command by packing carAttr, operate, location and vin into a
 * RequestControlWindow and posting it to the window path under baseUrlControl.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestControlWindow
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.ControlResponse

internal suspend fun CarRepository.controlWindow(
    carAttr: Int,
    operate: Int,
    location: Any?,
    vin: String
): ApiResponse<ControlResponse?> {
    // The fourth request field is fixed at 0; operate comes before location here, unlike in
    // controlDoor.
    return loginApi.controlWindow(
        "${UrlCommon.baseUrlControl}rc/control/window",
        RequestControlWindow(
            carAttr,
            operate,
            location,
            0,
            vin
        )
    )
}
