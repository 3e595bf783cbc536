/*
 * The thinnest wrapper here passes carId straight to loginApi.getCarRemotePermission and builds no
 * URL or body itself.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse

internal suspend fun MineRepository.getCarRemotePermission(carId: String): ApiResponse<CarRemotePermissionResponse?> {
    return loginApi.getCarRemotePermission(carId)
}
