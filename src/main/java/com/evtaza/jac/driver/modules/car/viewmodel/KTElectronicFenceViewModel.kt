/*
 * Loads, saves and deletes a vehicle's electronic fence through the repository, running each call
 * in viewModelScope and mapping the BaseResponse variant to something the screen can observe.
 * Detail results go into a StateFlow that keeps the latest state. Save, delete and toast outcomes
 * go out as one-shot SharedFlow events. Add and edit share one private helper and differ only in
 * which repository call it runs.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.car.data.KTCreateFenceRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class KTElectronicFenceViewModel(
    private val repository: KTElectronicFenceRepository,
) : BaseViewModel() {

    /**
     * Starts as Idle. A load with DataNull or Error also ends in Loaded, but with null, so a
     * failed load looks the same to observers as an empty fence.
     */
    private val _fenceDetailState = MutableStateFlow<KTElectronicFenceDetailState>(KTElectronicFenceDetailState.Idle)
    val fenceDetailState: StateFlow<KTElectronicFenceDetailState> = _fenceDetailState
    /**
     * With replay 0 and a buffer of one, an emit finishes without suspending when a collector is
     * slow, but a value emitted while nobody is collecting is dropped.
     */
    private val _toastEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val toastEvent: SharedFlow<String> = _toastEvent.asSharedFlow()

    private val _saveSuccessEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val saveSuccessEvent: SharedFlow<String> = _saveSuccessEvent.asSharedFlow()
    private val _deleteSuccessEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val deleteSuccessEvent: SharedFlow<Unit> = _deleteSuccessEvent.asSharedFlow()
    private val _deleteFailureEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val deleteFailureEvent: SharedFlow<String> = _deleteFailureEvent.asSharedFlow()



    fun getElectronicFenceDetail(vin: String) {
        viewModelScope.launch {
            // Any response variant other than the three matched leaves the state as it was, for
            // example still Idle.
            when (val response = repository.getElectronicFenceDetail(vin)) {
                is BaseResponse.Success -> {
                    _fenceDetailState.value = KTElectronicFenceDetailState.Loaded(response.data)
                }

                is BaseResponse.DataNull,
                is BaseResponse.Error -> {
                    _fenceDetailState.value = KTElectronicFenceDetailState.Loaded(null)
                }

                else -> {}
            }
        }
    }

    /**
     * Success emits a fixed message on saveSuccessEvent. DataNull shows the server message or a
     * fixed fallback, Error shows the error's message, and any other variant shows the fallback.
     */
    private fun saveElectronicFence(
        block: suspend () -> BaseResponse<String>
    ) {
        viewModelScope.launch {
            when (val response = block()) {
                is BaseResponse.Success -> {
                    _saveSuccessEvent.emit("保存成功")
                }
                is BaseResponse.DataNull -> {
                    _toastEvent.emit(response.message ?: "操作失败")
                }
                is BaseResponse.Error -> {
                    _toastEvent.emit(response.error.message)
                }
                else -> _toastEvent.emit("操作失败")
            }
        }
    }

    fun addElectronicFence(request: KTCreateFenceRequest) {
        saveElectronicFence {
            repository.addElectronicFence(request)
        }
    }

    fun editElectronicFence(request: KTCreateFenceRequest) {
        saveElectronicFence {
            repository.editElectronicFence(request)
        }
    }

    /**
     * Failures go to deleteFailureEvent, not toastEvent, so the screen must collect that flow
     * separately to report them.
     */
    fun deleteElectronicFence(vin: String) {
        viewModelScope.launch {
            when (val response = repository.deleteElectronicFence(vin)) {
                is BaseResponse.Success -> {
                    _deleteSuccessEvent.emit(Unit)
                }
                is BaseResponse.DataNull -> {
                    _deleteFailureEvent.emit(response.message ?: "关闭电子围栏失败")
                }
                is BaseResponse.Error -> {
                    _deleteFailureEvent.emit(response.error.message)
                }
                else -> _deleteFailureEvent.emit("关闭电子围栏失败")
            }
        }
    }
}
