/*
 * Loads paged driving-assistant lists of two kinds, recommended and custom, from ServerRepository
 * and publishes them as StateFlows. refresh and loadMore set the page cursor and list type, then
 * requestList launches one coroutine that calls the matching repository method and routes the
 * response to a per-type handler. The handlers replace or append to their list, recompute the
 * shared hasMore flag, and on error undo the page step taken by loadMore. Start each type with
 * refresh, since loadMore only appends to what that type's list already holds.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.response.BasePageResponse
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.DrivingAssistantCustomItem
import com.evtaza.jac.driver.network.response.DrivingAssistantRecommendItem

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DrivingAssistantViewModel(
    private val repository: ServerRepository
) : BaseViewModel() {

    /**
     * Values callers pass as currentType; requestList treats anything but TYPE_CUSTOM as the
     * recommend list.
     */
    companion object {
        const val TYPE_RECOMMEND = 1
        const val TYPE_CUSTOM = 2

        private const val PAGE_SIZE = 10
    }

    private val _recommendList =
        MutableStateFlow<List<DrivingAssistantRecommendItem>>(emptyList())
    val recommendList: StateFlow<List<DrivingAssistantRecommendItem>> =
        _recommendList.asStateFlow()

    private val _customList =
        MutableStateFlow<List<DrivingAssistantCustomItem>>(emptyList())
    val customList: StateFlow<List<DrivingAssistantCustomItem>> =
        _customList.asStateFlow()

    /**
     * One flag serves both lists, so it reflects whichever type was requested last.
     */
    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    private var currentPage = 1
    private var currentType = TYPE_RECOMMEND
    /**
     * Kept so loadMore can skip while a request runs and refresh can cancel it.
     */
    private var requestJob: Job? = null

    private suspend fun handleCustomResult(
        response: BaseResponse<BasePageResponse<DrivingAssistantCustomItem>>?,
        isLoadMore: Boolean
    ) {
        when (response) {
            is BaseResponse.Success -> {
                val list = response.data?.list ?: emptyList()
                val total = response.data?.total ?: 0

                val newList = if (isLoadMore) {
                    _customList.value + list
                } else {
                    list
                }

                _customList.value = newList
                // More pages remain only while fewer items are held than the server total and the
                // last page was not empty; e.g. total 25 with PAGE_SIZE 10 gives 10, 20, then 25,
                // and 25 < 25 ends paging.
                _hasMore.value = newList.size < total && list.isNotEmpty()
            }
            is BaseResponse.DataNull -> {
                // An empty page during load more keeps the items already shown.
                if (!isLoadMore) {
                    _customList.value = emptyList()
                }
                _hasMore.value = false
            }
            is BaseResponse.Error -> {
                // Undo the page increment so the next loadMore asks for the same page again.
                rollbackPageOnError(isLoadMore)
                showMessage(response.error.message)
            }
            is BaseResponse.TokenExpired -> {
                rollbackPageOnError(isLoadMore)
                showMessage(response.error.message)
            }
            else -> {}
        }
    }

    private suspend fun handleRecommendResult(
        response: BaseResponse<BasePageResponse<DrivingAssistantRecommendItem>>?,
        isLoadMore: Boolean
    ) {
        when (response) {
            is BaseResponse.Success -> {
                val list = response.data?.list ?: emptyList()
                val total = response.data?.total ?: 0

                val newList = if (isLoadMore) {
                    _recommendList.value + list
                } else {
                    list
                }

                _recommendList.value = newList
                _hasMore.value = newList.size < total && list.isNotEmpty()
            }
            is BaseResponse.DataNull -> {
                if (!isLoadMore) {
                    _recommendList.value = emptyList()
                }
                _hasMore.value = false
            }
            is BaseResponse.Error -> {
                rollbackPageOnError(isLoadMore)
                showMessage(response.error.message)
            }
            is BaseResponse.TokenExpired -> {
                rollbackPageOnError(isLoadMore)
                showMessage(response.error.message)
            }
            else -> {}
        }
    }

    private fun requestList(isLoadMore: Boolean) {
        requestJob = viewModelScope.launch {
            showLoading(true)

            // Every type other than TYPE_CUSTOM loads the recommend list
            if (currentType != TYPE_CUSTOM) {
                val response = repository.getDrivingAssistantRecommendList(
                    currentPage,
                    PAGE_SIZE
                )
                handleRecommendResult(response, isLoadMore)
            } else {
                val response = repository.getDrivingAssistantCustomList(
                    currentPage,
                    PAGE_SIZE
                )
                handleCustomResult(response, isLoadMore)
            }

            showLoading(false)
        }
    }

    /**
     * Refresh failures leave currentPage at 1; the floor keeps the page from dropping below the
     * first.
     */
    private fun rollbackPageOnError(isLoadMore: Boolean) {
        if (isLoadMore) {
            currentPage = (currentPage - 1).coerceAtLeast(1)
        }
    }

    fun loadMore(currentType: Int) {
        // Ignored once the end is reached or while any request is still running, so a page is not
        // requested twice at once.
        if (!_hasMore.value || requestJob?.isActive == true) return

        this.currentType = currentType
        currentPage++

        requestList(isLoadMore = true)
    }

    fun refresh(currentType: Int) {
        this.currentType = currentType
        // Unlike loadMore, refresh does not check hasMore; it cancels any in-flight request before
        // starting again at page 1.
        requestJob?.cancel()
        currentPage = 1

        requestList(isLoadMore = false)
    }
}
