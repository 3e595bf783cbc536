/*
 * Suspending CarRepository extension that fetches a vehicle's OTA upgrade records by VIN through
 * loginApi.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.OtaUpgradeRecordResponse

/**
 * 获取ota升级记录
 * @param [vin] 车辆vin码
 * @return [OtaUpgradeRecordResponse] ota升级记录列表
 */
suspend fun CarRepository.fetchOtaUpgradeRecord(
    vin: String
): ApiResponse<MutableList<OtaUpgradeRecordResponse>?> {
    // The payload is a nullable mutable list, so callers must handle a null list as well as an
    // empty one.
    return loginApi.getOtaUpgradeRecord(vin)
}
