/*
 * Suspending CarRepository extension that asks loginApi whether remote control is enabled for a
 * car.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse

/**
 * 获取远程控制权限是否开启接口
 * @param [carId] 车辆id
 * @return [CarRemotePermissionResponse] 是否开启远程控制权限
 */
suspend fun CarRepository.fetchCarRemotePermission(
    carId: String
): ApiResponse<CarRemotePermissionResponse?> {
    // The car id goes through as is, with no request wrapper, and the response is returned
    // unmodified.
    return loginApi.getCarRemotePermission(carId)
}
