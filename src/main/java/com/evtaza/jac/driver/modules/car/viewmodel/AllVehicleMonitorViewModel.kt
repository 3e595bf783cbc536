/*
 * Loads the user's car list from the repository inside a loading wrapper and exposes it as a
 * read-only state flow; any non-Success response goes to a handler that passes its message to
 * showMessage or clears the list.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.network.response.UserCars
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AllVehicleMonitorViewModel(
    private val repository: CarRepository
) : BaseViewModel() {

    /**
     * Null means not loaded yet, which lets observers tell it apart from an empty result.
     */
    private val _vehicleList = MutableStateFlow<List<CarsItem>?>(null)
    val vehicleList: StateFlow<List<CarsItem>?> = _vehicleList.asStateFlow()

    fun loadVehicles() {
        launchWithLoading {
            val response = repository.getUserCarList()
            if (response is BaseResponse.Success) {
                // A Success with missing data still publishes an empty list, never null.
                _vehicleList.value = response.data?.list ?: emptyList()
            } else {
                handleResponse(response)
            }
        }
    }

    private suspend fun handleResponse(response: BaseResponse<UserCars>?) {
        // Error and TokenExpired leave the current list unchanged; any other unmatched response
        // does nothing.
        when (response) {
            is BaseResponse.Error -> showMessage(response.error.message)
            is BaseResponse.TokenExpired -> showMessage(response.error.message)
            is BaseResponse.DataNull -> {
                // Empty list
                _vehicleList.value = emptyList()
                if (!response.message.isNullOrEmpty()) {
                    showMessage(response.message)
                }
            }
            else -> {}
        }
    }
}
