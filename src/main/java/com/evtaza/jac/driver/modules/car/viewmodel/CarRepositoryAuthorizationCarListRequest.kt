/*
 * Requests the authorized car list through loginApi, wrapping number and size unchanged in a
 * RequestAuthorizedCars.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.request.RequestAuthorizedCars
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.UserCars

internal suspend fun CarRepository.getAuthorizationCarListRequest(
    number: String,
    size: String
): ApiResponse<UserCars?> {
    // No URL is passed, so the endpoint is fixed inside loginApi itself.
    return loginApi.getHomeAuthorizationCarList(
        RequestAuthorizedCars(
            number,
            size
        )
    )
}
