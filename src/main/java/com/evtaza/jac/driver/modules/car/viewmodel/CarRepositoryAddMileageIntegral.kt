/*
 * Submits a mileage and score entry for a user's car by building a RequestAddMileageIntegral and
 * posting it to UrlCommon.addMileageIntegral through loginApi.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestAddMileageIntegral
import com.evtaza.jac.driver.network.response.AddMileageIntegralResponse
import com.evtaza.jac.driver.network.response.ApiResponse

internal suspend fun CarRepository.addMileageIntegral(
    ucId: String,
    vin: String,
    carId: String,
    mileage: String,
    score: Int
): ApiResponse<AddMileageIntegralResponse?> {
    // The sixth request field is always false here, so callers cannot set it.
    return loginApi.addMileageIntegral(
        UrlCommon.addMileageIntegral,
        RequestAddMileageIntegral(
            ucId,
            vin,
            carId,
            mileage,
            score,
            false
        )
    )
}
