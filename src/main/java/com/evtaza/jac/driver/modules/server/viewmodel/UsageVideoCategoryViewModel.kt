/*
 * Loads one page of usage-video search results for a category and exposes them, together with a
 * loading flag, as state flows for the UI to observe. getCategoryData starts a coroutine in
 * viewModelScope, sets loading to true, and calls the repository. On success it replaces
 * categoryData; on an error response or exception it shows a message through BaseViewModel's
 * showMessage. The finally block clears the loading flag whatever the outcome.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.UsageVideoCategoryRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.UsageVideoSearchResponse

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * @Description: 用车视频列表viewmodel
 */
class UsageVideoCategoryViewModel(private val repository: ServerRepository) : BaseViewModel() {

    /**
     * Null until the first successful load; each success replaces the previous page instead of
     * appending to it.
     */
    private val _categoryData = MutableStateFlow<UsageVideoSearchResponse?>(null)
    val categoryData: StateFlow<UsageVideoSearchResponse?> = _categoryData

    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState

    fun getCategoryData(
        belongTypeId: Long,
        keyword: String = "",
        pageNum: Int = 1,
        pageSize: Int = 10
    ) {
        viewModelScope.launch {
            _loadingState.value = true
            try {
                val result = repository.getUsageVideoCategory(
                    UsageVideoCategoryRequest(
                        belongTypeId = belongTypeId,
                        keyword = keyword,
                        pageNum = pageNum,
                        pageSize = pageSize
                    )
                )
                // Any other response kind leaves categoryData unchanged and shows no message.
                when (result) {
                    is BaseResponse.Success -> {
                        _categoryData.value = result.data
                    }

                    is BaseResponse.Error -> {
                        showMessage(result.error.message ?: "获取列表失败")
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                showMessage(e.message ?: "获取列表失败")
            } finally {
                _loadingState.value = false
            }
        }
    }
}
