/*
 * Runs a paged keyword search for usage videos through the repository and exposes the latest
 * result and a busy flag as StateFlows for the UI to collect. Each search call launches its own
 * coroutine in viewModelScope, raises the loading flag, and stores the response data only on
 * success. Error responses and thrown exceptions go to showMessage instead, and the previously
 * stored result stays in place.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.UsageVideoSearchRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.UsageVideoSearchResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UsageVideoSearchViewModel(
    private val repository: ServerRepository
) : BaseViewModel() {

    private val _searchData = MutableStateFlow<UsageVideoSearchResponse?>(null)
    val searchData: StateFlow<UsageVideoSearchResponse?> = _searchData

    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState

    /**
     * 执行搜索
     */
    fun search(keyword: String, pageNum: Int = 1, pageSize: Int = 10) {
        viewModelScope.launch {
            _loadingState.value = true
            try {
                val request = UsageVideoSearchRequest(
                    keyword,
                    pageNum,
                    pageSize
                )
                val result = repository.searchUsageVideo(request)
                when (result) {
                    is BaseResponse.Success -> {
                        // This replaces the stored value rather than appending, so calling search
                        // with pageNum 2 overwrites the page 1 data.
                        _searchData.value = result.data
                    }
                    is BaseResponse.Error -> {
                        // The fixed fallback text is shown when the error carries no message.
                        showMessage(result.error.message ?: "搜索失败")
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                showMessage(e.message ?: "搜索失败")
            } finally {
                // Runs on success, error response and exception alike, so the flag is cleared
                // however the request ends.
                _loadingState.value = false
            }
        }
    }
}
