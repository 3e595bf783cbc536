/*
 * Loads one usage video's details by id and exposes them, together with a loading flag, as state
 * flows. getDetail starts a coroutine that sets loading, launches a child coroutine to report the
 * view, and fetches the detail alongside it. On success it stores the content; an error response
 * or exception shows a message instead. Loading resets in finally.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.UsageVideoDetailRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.UsageVideoContent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * @Description: 用车视频详情viewmodel
 */
class UsageVideoDetailViewModel(private val repository: ServerRepository) : BaseViewModel() {

    private val _detailData = MutableStateFlow<UsageVideoContent?>(null)
    val detailData: StateFlow<UsageVideoContent?> = _detailData

    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState

    fun getDetail(id: Long) {
        viewModelScope.launch {
            _loadingState.value = true
            try {
                // This child runs alongside the detail request, and its own try/catch stops a
                // failed report from cancelling the parent and the detail fetch. The finally below
                // does not wait for it, so loading may clear while the report is still running.
                launch {
                    try {
                        repository.reportUsageVideoView(UsageVideoDetailRequest(id))
                    } catch (e: Exception) {
                    }
                }
                when(val result= repository.getUsageVideoDetail(UsageVideoDetailRequest(id))){
                    is BaseResponse.Success -> {
                        _detailData.value = result.data
                    }
                    is BaseResponse.Error -> {
                        showMessage(result.error.message ?: "获取视频详情失败")
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                showMessage(e.message ?: "获取视频详情失败")
            } finally {
                _loadingState.value = false
            }
        }
    }
}
