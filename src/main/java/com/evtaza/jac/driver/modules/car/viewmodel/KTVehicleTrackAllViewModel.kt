/*
 * Loads all trips of one car in a date range, exposing the list through a StateFlow and one-off
 * toast text through a SharedFlow. Every non-success branch clears the list and emits a message,
 * using fixed text when the response carries none. The loading indicator is turned on first and
 * off in finally, so it is also hidden after an exception or cancellation.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.car.data.KTAllTrackResponse
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class KTVehicleTrackAllViewModel(
    private val repository: KTVehicleTrackRepository
) : BaseViewModel() {

    private val _tripList = MutableStateFlow<List<KTAllTrackResponse.TripItem>>(emptyList())
    val tripList: StateFlow<List<KTAllTrackResponse.TripItem>> = _tripList.asStateFlow()

    /**
     * Has no replay, so a message emitted while nothing collects is lost. The one-slot buffer lets
     * a message wait while an active collector is still busy with the previous one.
     */
    private val _toastEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val toastEvent: SharedFlow<String> = _toastEvent.asSharedFlow()

    fun loadAllTrack(beginDate: String, endDate: String, carId: String) {
        viewModelScope.launch {
            showLoading(true)
            try {
                when (val response = repository.allTrack(beginDate, endDate, carId)) {
                    is BaseResponse.Success -> {
                        // A Success with null data or a null tripList still yields an empty list,
                        // never null.
                        _tripList.value = response.data?.tripList ?: emptyList()
                    }
                    is BaseResponse.DataNull -> {
                        _tripList.value = emptyList()
                        _toastEvent.emit(response.message ?: "暂无轨迹数据")
                    }
                    is BaseResponse.Error -> {
                        _tripList.value = emptyList()
                        _toastEvent.emit(response.error.message)
                    }
                    is BaseResponse.TokenExpired -> {
                        _tripList.value = emptyList()
                        _toastEvent.emit(response.error.message)
                    }
                    else -> {
                        // Catches any BaseResponse variant not matched above, so the list is
                        // cleared for every outcome except Success.
                        _tripList.value = emptyList()
                        _toastEvent.emit("请求失败")
                    }
                }
            } finally {
                // Runs even if the repository call throws or the coroutine is cancelled.
                showLoading(false)
            }
        }
    }
}
