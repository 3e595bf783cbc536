/*
 * Suspending CarRepository extension that loads energy consumption statistics for one car through
 * loginApi.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.EnergyStatisticsResponse

/**
 * 能耗统计
 * @param [carId] 车辆id
 * @return [EnergyStatisticsResponse] 能耗统计信息
 */
suspend fun CarRepository.fetchEnergyStatistics(carId: String): ApiResponse<EnergyStatisticsResponse?> {
    // Neither the car id nor the response is transformed here.
    return loginApi.energyStatistics(carId)
}
