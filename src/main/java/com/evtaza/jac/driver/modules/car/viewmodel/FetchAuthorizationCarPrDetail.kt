/*
 * Suspending CarRepository extension that asks loginApi for one authorized person's detail on a
 * car and returns the wrapped response unchanged.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.request.RequestCarControlDetail
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.CarControlDetailResponse

/**
 * 车端被授权人详情
 * @param [carId] 车辆id
 * @param [id] 详情id
 * @return [CarControlDetailResponse] 车辆控制详情信息
 */
suspend fun CarRepository.fetchAuthorizationCarPrDetail(
    carId: String,
    id: String
): ApiResponse<CarControlDetailResponse?> {
    // Both ids travel together in one RequestCarControlDetail body, car id first.
    return loginApi.getAuthorizationCarPrDetail(RequestCarControlDetail(carId, id))
}
