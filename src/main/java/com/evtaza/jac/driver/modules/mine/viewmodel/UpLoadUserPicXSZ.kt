package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.UpLoadCarInvoiceResponse
import com.evtaza.jac.driver.network.response.UpLoadXSZResponse
import com.evtaza.jac.driver.utils.ToastUtil

suspend fun MineViewModel.upLoadUserPicXSZ(
    isInvoice: Boolean,
    url: String
) {
    if (isInvoice) {
        val response = mineRepository.upLoadCarInvoice(url)

        // 处理上传响应
        when (response) {
            is BaseResponse.Success -> {
                val data = response.data as UpLoadCarInvoiceResponse?
                updateOcrInfo(
                    UpLoadXSZResponse(
                        vin_ocr = data?.vehicle_identification_number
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
        val response = mineRepository.upLoadXSZ(url)

        // 处理上传响应
        when (response) {
            is BaseResponse.Success -> {
                val data = response.data as UpLoadXSZResponse?
                updateOcrInfo(
                    UpLoadXSZResponse(
                        engine_no_ocr = data?.engine_no,
                        number_ocr = data?.number,
                        vin_ocr = data?.vin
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
