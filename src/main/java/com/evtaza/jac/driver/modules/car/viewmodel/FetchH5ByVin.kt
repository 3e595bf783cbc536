/*
 * Suspending CarRepository extension that looks up the H5 page address tied to a vehicle VIN
 * through loginApi.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.request.RequestUserCarVin
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.H5ByVinResponse

/**
 * 根据vin码获取H5页面
 * @param [carVin] 车辆vin码
 * @return [H5ByVinResponse] 跳转页面地址
 */
suspend fun CarRepository.fetchH5ByVin(carVin: String): ApiResponse<H5ByVinResponse?> {
    // The VIN is wrapped in a RequestUserCarVin body before the call.
    return loginApi.getH5ByVin(RequestUserCarVin(carVin))
}
