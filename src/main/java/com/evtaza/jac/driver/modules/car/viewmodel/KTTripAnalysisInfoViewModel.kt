/*
 * Loads the analysis detail of one trip through KTTripAnalysisRepository and publishes it as a
 * read-only state flow that starts at null. A successful response replaces the stored value. Any
 * other response goes to handleResponse, which shows a message for Error, TokenExpired, and for
 * DataNull when its message is non-empty. Every other case is silent.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisInfo
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisInfoRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class KTTripAnalysisInfoViewModel(private val repository: KTTripAnalysisRepository) : BaseViewModel() {

    /**
     * Failed loads never reset this value, so a failed request leaves the last loaded trip in
     * place.
     */
    private val _tripInfo = MutableStateFlow<KTTripAnalysisInfo?>(null)
    val tripInfo = _tripInfo.asStateFlow()

    private suspend fun handleResponse(response: BaseResponse<*>) {
        when (response) {
            is BaseResponse.Error -> showMessage(response.error.message)
            is BaseResponse.TokenExpired -> showMessage(response.error.message)
            is BaseResponse.DataNull -> {
                if (!response.message.isNullOrEmpty()) showMessage(response.message)
            }

            else -> {}
        }
    }

    fun loadTripInfo(tripId: String, terminalId: String, startTime: String) {
        // If any argument is blank, the method returns before any loading state starts or any
        // request is sent.
        if (tripId.isBlank() || terminalId.isBlank() || startTime.isBlank()) return

        launchWithLoading {
            val request = KTTripAnalysisInfoRequest(tripId, terminalId, startTime)
            val response = repository.queryTripAnalysisInfo(request)
            if (response is BaseResponse.Success) {
                _tripInfo.value = response.data
            } else {
                handleResponse(response)
            }

        }
    }

}
