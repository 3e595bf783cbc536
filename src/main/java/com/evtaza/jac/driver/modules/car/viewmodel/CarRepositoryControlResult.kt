/*
 * Looks up a control result by requestId, carAttr and vin, posting a RequestControlResult to the
 * result path under baseUrlControl; the reply body is a nullable String.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestControlResult
import com.evtaza.jac.driver.network.response.ApiResponse

internal suspend fun CarRepository.controlResult(
    carAttr: Int,
    requestId: String,
    vin: String
): ApiResponse<String?> {
    return loginApi.controlResult(
        "${UrlCommon.baseUrlControl}rc/control/result",
        RequestControlResult(
            carAttr,
            requestId,
            vin
        )
    )
}
