/*
 * Fetches the vehicle check-up list from ServerRepository and exposes it as StateFlows for a
 * screen to collect, alongside the whole response, a loading flag and a refresh-finished flag.
 * loadData runs the request in viewModelScope, and its finally block clears loading and raises
 * refreshCompleted whether the call succeeds or fails. The screen then calls onRefreshComplete to
 * lower the flag, so the next load can signal again.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.CarPhysicalExaminationRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CarExaminationItem
import com.evtaza.jac.driver.network.response.CarExaminationResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CarPhysicalExaminationViewModel(
    private val repository: ServerRepository
) : BaseViewModel() {

    /**
     * Holds only the list from the latest Success response; it is set to empty on an Error or any
     * other response type.
     */
    private val _carList = MutableStateFlow<List<CarExaminationItem>>(emptyList())
    val carList: StateFlow<List<CarExaminationItem>> = _carList
    
    private val _totalInfo = MutableStateFlow<CarExaminationResponse?>(null)
    val totalInfo: StateFlow<CarExaminationResponse?> = _totalInfo

    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState

    /**
     * Stays true after a load until onRefreshComplete resets it, because a StateFlow emits nothing
     * when it is set to the value it already holds.
     */
    private val _refreshCompleted = MutableStateFlow(false)
    val refreshCompleted: StateFlow<Boolean> = _refreshCompleted

    /**
     * 加载车辆体检数据
     * @param keyword 查询关键字
     */
    fun loadData(keyword: String? = null) {
        viewModelScope.launch {
            _loadingState.value = true
            try {
                // Asks for page 1 with a page size of 100000, so the results come back in one
                // request instead of being paged.
                val request = CarPhysicalExaminationRequest(
                    1,
                    100000,
                    keyword
                )
                val response = repository.getCarPhysicalExamination(request)
                
                when (response) {
                    is BaseResponse.Success -> {
                        val data = response.data
                        _totalInfo.value = data
                        // A Success whose data is null yields an empty list rather than null.
                        _carList.value = data?.list ?: emptyList()
                    }
                    is BaseResponse.Error -> {
                        _totalInfo.value = null
                        _carList.value = emptyList()
                        showMessage(response.error.message ?: "获取车辆体检数据失败")
                    }
                    else -> {
                        _totalInfo.value = null
                        _carList.value = emptyList()
                    }
                }
                
            } catch (e: Exception) {
                // Unlike the Error branch, a thrown exception leaves the previous totals and list
                // in place.
                showMessage(e.message ?: "获取车辆体检数据失败")
            } finally {
                _loadingState.value = false
                _refreshCompleted.value = true
            }
        }
    }

    /**
     * 刷新完成回调
     */
    fun onRefreshComplete() {
        _refreshCompleted.value = false
    }
}
