/*
 * Fetches the driving-assistant detail for one vehicle VIN from ServerRepository inside
 * viewModelScope and publishes it through the read-only detailData LiveData. loadDetail brackets
 * the request with the base class loading indicator and hands the response to handleResult, which
 * decides whether detailData changes or a message is shown.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.DrivingAssistantDetailResponse

import kotlinx.coroutines.launch

class DrivingAssistantDetailViewModel(
    private val repository: ServerRepository
) : BaseViewModel() {

    private val _detailData = MutableLiveData<DrivingAssistantDetailResponse?>()
    val detailData: LiveData<DrivingAssistantDetailResponse?> get() = _detailData

    /**
     * Only Success and DataNull touch detailData; errors surface as a message and leave the last
     * shown detail in place, and a null response matches no branch.
     */
    private suspend fun handleResult(response: BaseResponse<DrivingAssistantDetailResponse>?) {
        when (response) {
            is BaseResponse.Success -> {
                _detailData.value = response.data
            }
            is BaseResponse.DataNull -> {
                _detailData.value = null
            }
            is BaseResponse.Error -> {
                showMessage(response.error.message)
            }
            is BaseResponse.TokenExpired -> {
                showMessage(response.error.message)
            }
            else -> {}
        }
    }

    fun loadDetail(carVin: String) {
        viewModelScope.launch {
            showLoading(true)
            val response = repository.getDrivingAssistantDetail(carVin)
            handleResult(response)
            showLoading(false)
        }
    }
}
