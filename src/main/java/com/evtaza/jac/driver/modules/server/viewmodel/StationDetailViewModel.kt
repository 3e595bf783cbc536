/*
 * Loads one service station's detail by id and exposes it, with loading and error state, as
 * read-only flows. getStationDetail clears the old error, raises isLoading and runs the repository
 * call inside runCatching. It then sorts the BaseResponse into a stored detail or an error text,
 * onFailure handles thrown exceptions in a similar way, and isLoading is lowered after either
 * branch.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.StationDetailForm
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.StationDetailResponse
import com.evtaza.jac.driver.utils.LogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StationDetailViewModel(
    private val repository: ServerRepository
) : BaseViewModel() {

    /**
     * Written only when a non-null detail arrives, so any failed reload leaves the previous detail
     * in place.
     */
    private val _stationDetail = MutableStateFlow<StationDetailResponse?>(null)
    val stationDetail: StateFlow<StationDetailResponse?> = _stationDetail.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Null means no error. It is reset at the start of each request and set by every branch that
     * produces no detail.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    fun getStationDetail(stationId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null

            kotlin.runCatching {
                val request = StationDetailForm(stationId = stationId)
                repository.queryStationDetail(request)
            }.onSuccess { response ->
                when (response) {
                    is BaseResponse.Success -> {
                        val detail = response.data
                        // A Success with null data is treated like DataNull and gives the same
                        // message.
                        if (detail != null) {
                            _stationDetail.value = detail
                            LogUtils.d("获取服务站详情成功: ${detail.name}")
                        } else {
                            _errorMessage.value = "暂无服务站详情数据"
                            LogUtils.d("服务站详情数据为空")
                        }
                    }
                    is BaseResponse.DataNull -> {
                        _errorMessage.value = "暂无服务站详情数据"
                        LogUtils.d("服务站详情数据为空")
                    }
                    is BaseResponse.Error -> {
                        val error = response.error.message ?: "获取服务站详情失败"
                        _errorMessage.value = error
                        LogUtils.d("${error}")
                        // Only this branch and onFailure also show a message; the empty-data
                        // branches and the fallback branch just set errorMessage.
                        showMessage(error)
                    }
                    else -> {
                        _errorMessage.value = "获取服务站详情失败"
                        LogUtils.d("获取服务站详情失败")
                    }
                }
            }.onFailure { e ->
                val error = e.message ?: "网络请求失败"
                _errorMessage.value = error
                showMessage(error)
                LogUtils.d("获取服务站详情异常: ${e.message}")
            }

            // Reached after both branches because runCatching catches exceptions from the request.
            _isLoading.value = false
        }
    }
}
