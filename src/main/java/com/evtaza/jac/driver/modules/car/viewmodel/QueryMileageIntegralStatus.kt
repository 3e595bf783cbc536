/*
 * Packs ucId, vin and carId into a status query, sends it through loginApi and returns the
 * response unchanged.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.request.RequestQueryMileageIntegralStatus
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.QueryMileageIntegralStatusResponse

/**
 * The endpoint is read whole from UrlCommon.queryMileageIntegralStatus rather than built here, and
 * the arguments are passed positionally, so their order must match the request constructor.
 */
suspend fun CarRepository.queryMileageIntegralStatus(
    ucId: String,
    vin: String,
    carId: String
): ApiResponse<QueryMileageIntegralStatusResponse?> {
    // 创建请求对象
    val request = RequestQueryMileageIntegralStatus(
        ucId,
        vin,
        carId
    )

    // 完整 URL
    val url = UrlCommon.queryMileageIntegralStatus

    // 发起网络请求
    return loginApi.queryMileageIntegralStatus(url, request)
}
