/*
 * Requests car models for an Int id by sending a RequestCarMode object, not a prebuilt
 * RequestBody, to a full URL built on UrlCommon.baseUrlBbs.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestCarMode
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.CarModelResponse

internal suspend fun MineRepository.getCarModel(id:Int): ApiResponse<CarModelResponse?> {
    return loginApi.getCarModel(
        "${UrlCommon.baseUrlBbs}zhixiao/api/scCar/getCarModelByBrandId",
        RequestCarMode(id)
    )
}
