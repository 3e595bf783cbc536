/*
 * Runs one track query per call on the view model's coroutine scope and turns the repository's
 * BaseResponse into at most one event: either the KTQueryTrackResponse on trackResult or a message
 * on toastEvent. The loading indicator is switched on before the request and off once it ends.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.car.data.KTQueryTrackResponse
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 车辆轨迹 ViewModel
 *
 * 只处理轨迹查询
 */
class KTVehicleTrackSingleViewModel(private val repository: KTVehicleTrackRepository) :
    BaseViewModel() {

    /** 轨迹查询结果 */
    private val _trackResult = MutableSharedFlow<KTQueryTrackResponse>(extraBufferCapacity = 1)
    /**
     * The flow has no replay, so a result emitted while nothing collects is lost; the buffer slot
     * only keeps emit from suspending on a slow collector.
     */
    val trackResult: SharedFlow<KTQueryTrackResponse> = _trackResult.asSharedFlow()

    /** Toast 事件 */
    private val _toastEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val toastEvent: SharedFlow<String> = _toastEvent.asSharedFlow()

    /**
     * 查询车辆轨迹
     */
    fun queryTrack(beginDate: String, endDate: String, carId: String) {
        viewModelScope.launch {
            showLoading(true)

            // The finally clears the loading state even if the repository call throws or the
            // coroutine is cancelled.
            try {
                when (val response = repository.queryTrack(beginDate, endDate, carId)) {
                    is BaseResponse.Success -> {
                        val data = response.data
                        // A Success carrying null data gets the same fallback text as DataNull.
                        if (data != null) {
                            _trackResult.emit(data)
                        } else {
                            _toastEvent.emit("暂无轨迹数据")
                        }
                    }
                    is BaseResponse.DataNull -> {
                        _toastEvent.emit(response.message ?: "暂无轨迹数据")
                    }
                    is BaseResponse.Error -> {
                        _toastEvent.emit(response.error.message)
                    }

                    is BaseResponse.TokenExpired -> {
                        // An expired token is only reported as a toast of its message, the same as
                        // Error.
                        _toastEvent.emit(response.error.message)
                    }

                    else -> {
                        _toastEvent.emit("请求失败")
                    }
                }
            } finally {
                showLoading(false)
            }
        }
    }
}
