/*
 * Builds a car-list request with a fixed true flag and returns loginApi's response to it
 * unchanged.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.request.RequestUserCars
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.UserCars

suspend fun CarRepository.getUserCarList(): ApiResponse<UserCars> {
    val request = RequestUserCars(true)
    return loginApi.getUserCarList(request)
}
