package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.request.RequestAuthorizedCars
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.AuthorizedCars

/**
 * 车辆被授权人列表
 * @param [number] 页码
 * @param [size] 每页数量
 * @return [AuthorizedCars] 车辆授权列表
 */
suspend fun CarRepository.fetchPrAuthorizationCarList(
    number: String,
    size: String
): ApiResponse<AuthorizedCars?> {
    // Page number and size are both strings passed by position, so swapping them still compiles.
    return loginApi.getAuthorizationCarList(RequestAuthorizedCars(number, size))
}
