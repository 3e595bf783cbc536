/*
 * Loads one vehicle's state detail by VIN and gateway type and publishes it as a single UI state
 * through a StateFlow. loadDetail shows a message for a blank VIN before any repository call.
 * Otherwise it maps the BaseResponse: Success replaces the state with the returned data, and
 * DataNull resets it to an empty state. Any other variant goes to handleResponse, which only shows
 * messages.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailUiState
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class KTVehicleStateDetailViewModel(
    private val repository: KTVehicleStateDetailRepository
) : BaseViewModel() {

    /**
     * Starts as an empty state; each load replaces the whole object rather than merging fields
     * into it.
     */
    private val _uiState = MutableStateFlow(KTVehicleStateDetailUiState())
    val uiState: StateFlow<KTVehicleStateDetailUiState> = _uiState.asStateFlow()

    fun loadDetail(vin: String, gatewayType: Int) {
        // A whitespace-only VIN such as "  " also counts as blank.
        if (vin.isBlank()) {
            launchWithLoading(false) {
                showMessage("缺少车辆 VIN")
            }
            return
        }
        launchWithLoading {
            when (val response = repository.getVehicleStateDetail(vin, gatewayType)) {
                is BaseResponse.Success -> {
                    _uiState.value = KTVehicleStateDetailUiState(response.data)
                }
                is BaseResponse.DataNull -> {
                    _uiState.value = KTVehicleStateDetailUiState()
                    // A null or empty message shows nothing, so the screen just goes empty.
                    response.message?.takeIf { it.isNotEmpty() }?.let { showMessage(it) }
                }
                else -> handleResponse(response)
            }
        }
    }

    /**
     * Never touches _uiState, so a failed reload keeps the previously loaded detail on screen.
     */
    private suspend fun handleResponse(response: BaseResponse<*>) {
        when (response) {
            is BaseResponse.Error -> showMessage(response.error.message)
            is BaseResponse.TokenExpired -> showMessage(response.error.message)
            is BaseResponse.DataNull -> {
                response.message?.takeIf { it.isNotEmpty() }?.let { showMessage(it) }
            }
            else -> Unit
        }
    }
}
