/*
 * Reports a Bluetooth car control record, made of result, type and vin, through loginApi, which
 * replies with a nullable generic BaseResponse<Any>; no URL is passed here.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.network.request.RequestBluetoothCarControlRecords
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.BaseResponse

internal suspend fun CarRepository.bluetoothCarControlRecords(
    result: Int,
    type: Int,
    vin: String
): ApiResponse<BaseResponse<Any>?> {
    return loginApi.bluetoothCarControlRecords(
        RequestBluetoothCarControlRecords(
            result,
            type,
            vin
        )
    )
}
