/*
 * Wraps a car id in a detail request, sends it through the repository's loginApi and returns that
 * response unchanged.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.request.RequestUserCarDetail
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.UserCarDetail

suspend fun CarRepository.getUserCarDetail(carId: String): ApiResponse<UserCarDetail?> {
    val request = RequestUserCarDetail(carId)
    return loginApi.getUserCarDetail(request)
}
