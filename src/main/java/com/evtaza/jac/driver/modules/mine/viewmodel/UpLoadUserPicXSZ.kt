/*
 * Sends an uploaded image URL to one of two recognition calls and passes the recognised fields to
 * updateOcrInfo as an UpLoadXSZResponse. isInvoice picks upLoadCarInvoice, which yields only the
 * VIN; otherwise upLoadXSZ also fills engine_no and number. Both calls go through safeApiCall and
 * share the same error handling: a toast via ErrorToastShower plus _requestError set to "error".
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.request.upLoadXSZ
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.UpLoadXSZResponse
import com.evtaza.jac.driver.utils.ToastUtil

suspend fun MineViewModel.upLoadUserPicXSZ(
    isInvoice: Boolean,
    url: String
) {
    if (isInvoice) {
        val response = mineRepository.safeApiCall { mineRepository.upLoadCarInvoice(url) }

        // 处理上传响应
        when (response) {
            is BaseResponse.Success -> {
                val data = response.data
                // Only vin is passed, so the other constructor parameters keep their default
                // values.
                updateOcrInfo(
                    UpLoadXSZResponse(
                        vin = data?.vehicle_identification_number
                    )
                )
            }

            is BaseResponse.Error -> {
                // 提示错误信息
                ErrorToastShower.showErrorMessage(response, ToastUtil)
                _requestError.value = "error"
            }

            else -> {
            }
        }
    } else {
        val response = mineRepository.safeApiCall { mineRepository.upLoadXSZ(url) }

        // 处理上传响应
        when (response) {
            is BaseResponse.Success -> {
                // data may be null, and then every field passed below becomes null.
                val data = response.data
                updateOcrInfo(
                    UpLoadXSZResponse(
                        engine_no = data?.engine_no,
                        number = data?.number,
                        vin = data?.vin
                    )
                )
            }

            is BaseResponse.Error -> {
                // 提示错误信息
                ErrorToastShower.showErrorMessage(response, ToastUtil)
                _requestError.value = "error"
            }

            else -> {
            }
        }
    }
}
