/*
 * Launches a coroutine per queryTrack call that asks the repository for a car's track between two
 * dates. The answer comes back through one of two shared flows: the track data on trackResult or a
 * text on toastEvent, never both. showLoading brackets the request, with the off call in a
 * finally.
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
 */
class KTVehicleTrackViewModel(private val repository: KTVehicleTrackRepository) : BaseViewModel() {

    /** 轨迹查询结果 */
    private val _trackResult = MutableSharedFlow<KTQueryTrackResponse>(extraBufferCapacity = 1)
    val trackResult: SharedFlow<KTQueryTrackResponse> = _trackResult.asSharedFlow()

    /** Toast 事件 */
    private val _toastEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * The flow holds no replay; the one extra slot lets emit return without waiting on a
     * collector, and messages sent before the UI subscribes are dropped.
     */
    val toastEvent: SharedFlow<String> = _toastEvent.asSharedFlow()

    /**
     * 查询车辆轨迹
     */
    fun queryTrack(beginDate: String, endDate: String, carId : String) {
        viewModelScope.launch {
            showLoading(true)

            try {
                when (val response = repository.queryTrack(beginDate, endDate, carId)) {
                    is BaseResponse.Success -> {
                        val data = response.data
                        if (data != null) {
                            _trackResult.emit(data)
                        } else {
                            _toastEvent.emit("暂无轨迹数据")
                        }
                    }
                    is BaseResponse.DataNull -> {
                        // Falls back to the fixed text when the server message is null.
                        _toastEvent.emit(response.message ?: "暂无轨迹数据")
                    }
                    is BaseResponse.Error -> {
                        _toastEvent.emit(response.error.message)
                    }

                    is BaseResponse.TokenExpired -> {
                        // Handled like Error, as a toast of the error's message.
                        _toastEvent.emit(response.error.message)
                    }

                    else -> {
                        // Covers any other BaseResponse case with a generic failure text.
                        _toastEvent.emit("请求失败")
                    }
                }
            } finally {
                showLoading(false)
            }
        }
    }
}
