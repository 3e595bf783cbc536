/*
 * Runs a paged spare-part search and publishes the outcome through two state flows for the UI to
 * observe. querySpareParts packs its arguments into a SparePartQueryRequest and calls the
 * repository in viewModelScope. It then writes either the returned data or an empty
 * SparePartQueryResponse to queryData, and loadingState stays true until the call ends.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.SparePartQueryRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.SparePartQueryResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 备件查询 ViewModel（支持分页）
 */
class SparePartQueryViewModel(private val repository: ServerRepository) : BaseViewModel() {

    /**
     * Null only before the first query. After any query it holds the response or an empty one, and
     * each call replaces the previous page rather than merging with it.
     */
    private val _queryData = MutableStateFlow<SparePartQueryResponse?>(null)
    val queryData: StateFlow<SparePartQueryResponse?> = _queryData
    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState

    /**
     * 查询备件
     * @param searchType 查询类型
     * @param searchInfo 查询内容
     * @param lon 经度
     * @param lat 纬度
     * @param pageNum 当前页码，默认1
     * @param pageSize 每页条数，默认10
     */
    fun querySpareParts(
        searchType: Int,
        searchInfo: String,
        lon: Double,
        lat: Double,
        pageNum: Int = 1,
        pageSize: Int = 10
    ) {
        viewModelScope.launch {
            // Set before the request so the UI can show progress, and cleared by the finally block
            // on every path.
            _loadingState.value = true
            try {
                val request = SparePartQueryRequest(
                    page_number = pageNum,
                    page_size = pageSize,
                    searchType = searchType,
                    searchInfo = searchInfo,
                    lon = lon,
                    lat = lat
                )

                when (val result = repository.querySparePartList(request)) {
                    is BaseResponse.Success -> {
                        _queryData.value = result.data
                    }
                    is BaseResponse.Error -> {
                        showMessage(result.error.message ?: "查询失败")
                        // On failure an empty response is published, so observers see the old
                        // results replaced.
                        _queryData.value = SparePartQueryResponse()
                    }
                    else -> {
                        // 无数据的处理
                        _queryData.value = SparePartQueryResponse()
                    }
                }
            } catch (e: Exception) {
                // Thrown exceptions are handled like an Error result: a message is shown, then an
                // empty response is published.
                showMessage(e.message ?: "查询失败")
                _queryData.value = SparePartQueryResponse()
            } finally {
                _loadingState.value = false
            }
        }
    }
}
