/*
 * Sends a find-car command for one vehicle by building a RequestFindCar and posting it through
 * loginApi to the findCar path under baseUrlControl.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestFindCar
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.ControlResponse

internal suspend fun CarRepository.findCar(
    carAttr: Int,
    location: Any?,
    vin: String
): ApiResponse<ControlResponse?> {
    // The third request field is always 1, so callers choose only carAttr, location and vin.
    return loginApi.findCar(
        "${UrlCommon.baseUrlControl}rc/control/findCar",
        RequestFindCar(
            carAttr,
            location,
            1,
            vin
        )
    )
}
