/*
 * Fetches one car's detail from the repository and publishes it through a read-only state flow
 * that starts as null. loadCarDetail runs the request inside launchWithLoading. A Success response
 * replaces the stored detail, and every other response goes through handleResponse, which turns
 * the error into a message for showMessage.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.UserCarDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VehicleMonitorViewModel(
    private val repository: CarRepository
) : BaseViewModel() {

    // 车辆详情状态流
    private val _carDetail = MutableStateFlow<UserCarDetail?>(null)
    /**
     * Only a Success response writes this flow, so a failed reload keeps the detail that was
     * already shown.
     */
    val carDetail: StateFlow<UserCarDetail?> = _carDetail.asStateFlow()

    private suspend fun handleResponse(response: BaseResponse<*>?) {
        when (response) {
            is BaseResponse.Error -> showMessage(response.error.message)
            is BaseResponse.TokenExpired -> showMessage(response.error.message)
            is BaseResponse.DataNull -> {
                // A DataNull message is shown only when it is non-null and non-empty. Any other
                // response, including Success or null, falls into the else branch and does
                // nothing.
                response.message?.let {
                    if (it.isNotEmpty()) {
                        showMessage(it)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 加载车辆详情
     */
    fun loadCarDetail(carId: String) {
        if (carId.isBlank()) {
            // A blank id, meaning empty or whitespace only, never reaches the repository. The
            // message is shown inside a launch because showMessage is suspend, and the return
            // skips the fetch.
            launchWithLoading(false) {
                showMessage("缺少车辆信息")
            }
            return
        }

        launchWithLoading {
            when (val response = repository.getUserCarDetail(carId)) {
                is BaseResponse.Success -> {
                    _carDetail.value = response.data
                }
                else -> handleResponse(response)
            }
        }
    }
}
