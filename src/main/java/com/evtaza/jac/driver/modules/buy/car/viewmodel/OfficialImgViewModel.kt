/*
 * Loads a car model's official images page by page from the repository and publishes each outcome
 * as an OfficialImgLoadResult on a shared flow. init stores the model ID and starts a refresh, and
 * later loadImages calls fetch further pages of that model. The isLoading flag turns overlapping
 * calls into no-ops, and the loading indicator is shown only for refreshes.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import androidx.lifecycle.viewModelScope

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.response.BaseResponse

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class OfficialImgViewModel(
    private val repository: CarPurchaseRepository
) : BaseViewModel() {

    /**
     * There is no replay, so a result emitted while nothing collects is lost; collect before
     * calling init.
     */
    private val _loadResult = MutableSharedFlow<OfficialImgLoadResult>()
    val loadResult: SharedFlow<OfficialImgLoadResult> = _loadResult.asSharedFlow()

    private var isLoading = false // 防重复加载
    private var pageNo = 1
    private val pageSize = 10

    private var modelId = 0

    /**
     * 设置车型ID并加载第一页
     */
    fun init(modelId: Int) {
        this.modelId = modelId
        loadImages(isRefresh = true)
    }

    /**
     * @param isRefresh true-加载第一页（刷新）; false-加载更多
     */
    fun loadImages(isRefresh: Boolean = false) {
        // A call made while a request is in flight is dropped, not queued.
        if (isLoading) return

        if (isRefresh) {
            // A refresh restarts from page one; load-more reuses the page number left by the last
            // non-empty result.
            pageNo = 1
        }

        isLoading = true
        viewModelScope.launch {
            // 刷新时显示loading
            if (isRefresh) showLoading(true)

            when (val response = repository.getOfficialImages(modelId, pageNo, pageSize)) {
                is BaseResponse.Success -> {
                    val newData = response.data?.list ?: emptyList()
                    // A full page means more may follow: 10 items gives true, 7 gives false.
                    val hasMore = newData.size >= pageSize

                    // An empty page leaves pageNo unchanged, so the next load-more asks for the
                    // same page again.
                    if (newData.isNotEmpty()) pageNo++

                    _loadResult.emit(OfficialImgLoadResult(
                        isRefresh = isRefresh,
                        newData = newData,
                        hasMore = hasMore,
                        isSuccess = true
                    ))
                }
                is BaseResponse.Error -> {
                    _loadResult.emit(OfficialImgLoadResult(
                        isRefresh = isRefresh,
                        newData = emptyList(),
                        hasMore = false,
                        isSuccess = false,
                        errorMessage = response.error.message
                    ))
                }
                else -> {
                    _loadResult.emit(OfficialImgLoadResult(
                        isRefresh = isRefresh,
                        newData = emptyList(),
                        hasMore = false,
                        isSuccess = false,
                        errorMessage = "加载失败，请重试"
                    ))
                }
            }

            // 隐藏loading
            if (isRefresh) showLoading(false)
            // This is cleared only after the emit and the loading toggle, so the next call is
            // accepted only then.
            isLoading = false
        }
    }
}
