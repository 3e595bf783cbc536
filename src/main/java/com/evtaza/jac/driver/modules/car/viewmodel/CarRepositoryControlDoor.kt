/*
 * Sends a door control command for one vehicle by building a RequestControlDoor and posting it to
 * the door path under baseUrlControl via loginApi.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestControlDoor
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.ControlResponse

internal suspend fun CarRepository.controlDoor(
    carAttr: Int,
    location: Any?,
    operate: Int,
    vin: String
): ApiResponse<ControlResponse?> {
    // The second request field is fixed at 0, so only carAttr, location, operate and vin vary per
    // call.
    return loginApi.controlDoor(
        "${UrlCommon.baseUrlControl}rc/control/door",
        RequestControlDoor(
            carAttr,
            0,
            location,
            operate,
            vin
        )
    )
}
