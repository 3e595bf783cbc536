/*
 * Fetches one car's physical examination detail through the repository and exposes it to the UI,
 * with the fault items of one chosen examination, as two state flows. loadData starts a coroutine
 * in viewModelScope and shows the loading indicator while the request runs. On success it picks
 * the last examination or the re-examination by type. Any other response, or an exception other
 * than cancellation, resets both flows to null and an empty list, and errors also show a message.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.CarPhysicalExaminationDetailRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CarPhysicalExaminationDetailResponse
import com.evtaza.jac.driver.network.response.ExaDetail
import com.evtaza.jac.driver.network.response.FaultItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VehicleCheckViewModel(private val repository: ServerRepository) : BaseViewModel() {

    /**
     * Null before the first load and after any failed load.
     */
    private val _detailData = MutableStateFlow<CarPhysicalExaminationDetailResponse?>(null)
    val detailData: StateFlow<CarPhysicalExaminationDetailResponse?> = _detailData

    private val _faultList = MutableStateFlow<List<FaultItem>>(emptyList())
    val faultList: StateFlow<List<FaultItem>> = _faultList

    fun loadData(carId: String, type: Int) {
        viewModelScope.launch {
            showLoading(true)
            try {
                val request = CarPhysicalExaminationDetailRequest(carId, type)
                val response = repository.getCarPhysicalExaminationDetail(request)
                if (response is BaseResponse.Success) {
                    // With the safe cast, data of another type leaves this null, so the fault list
                    // below falls back to empty.
                    _detailData.value = response.data as? CarPhysicalExaminationDetailResponse
                    // type 0 shows the last examination, any other type the re-examination
                    val exaDetail: ExaDetail? = if (type == 0) {
                        _detailData.value?.lastExa
                    } else {
                        _detailData.value?.againExa
                    }
                    // A missing examination or a null list both give an empty list.
                    _faultList.value = exaDetail?.list ?: emptyList()
                } else if (response is BaseResponse.CodeSuccess) {
                    _detailData.value = null
                    _faultList.value = emptyList()
                } else if (response is BaseResponse.Error) {
                    showMessage(response.error.message ?: "获取体检详情失败")
                    _detailData.value = null
                    _faultList.value = emptyList()
                } else {
                    _detailData.value = null
                    _faultList.value = emptyList()
                }
            } catch (e: Exception) {
                // Cancellation is rethrown without a message or a reset, so the coroutine stops
                // when the scope is cleared.
                if (e is CancellationException) throw e
                showMessage(e.message ?: "获取体检详情失败")
                _detailData.value = null
                _faultList.value = emptyList()
            } finally {
                // This runs on every path, including cancellation, so the loading indicator is
                // always hidden.
                showLoading(false)
            }
        }
    }
}
