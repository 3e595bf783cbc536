/*
 * Loads the upgrade records for UserCommon.carVin and publishes each outcome. loadOrderList is
 * guarded by a loading flag, calls the repository in viewModelScope and emits an OrderLoadResult
 * whether the call succeeds or fails. Error responses also post their message to requestError.
 * Construction starts the first refresh load.
 */
package com.evtaza.jac.driver.modules.ota.viewmodel

import androidx.lifecycle.viewModelScope

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.car.viewmodel.CarRepository
import com.evtaza.jac.driver.network.response.BaseResponse

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class UpgradeRecordViewModel(private val carRepository: CarRepository) : BaseViewModel() {

    private val _result = MutableStateFlow<String?>(null)
    val result: StateFlow<String?> = _result // 暴露给View层的StateFlow（只读）

    /**
     * With the default settings there is no replay or buffer, so a result emitted while nothing is
     * collecting is dropped.
     */
    private val _loadResult = MutableSharedFlow<OrderLoadResult>()
    val loadResult = _loadResult.asSharedFlow()

    /**
     * As a StateFlow it conflates equal values, so the same message posted twice notifies
     * collectors only once.
     */
    private val _requestError = MutableStateFlow<String?>(null)
    val requestError: StateFlow<String?> = _requestError

    /**
     * Set before launch and cleared when the coroutine ends, so any call made while a request is
     * in flight is ignored, refreshes included.
     */
    private var isLoading: Boolean = false // 加载锁，防止重复请求

    // 分页参数
    private var pageNo: Int = 1
    private val pageSize: Int = 10

    fun loadOrderList(isRefresh: Boolean = false) {
        if (isLoading) return
        if (isRefresh) {
            // A refresh restarts paging from the first page.
            pageNo = 1
        }
        isLoading = true

        viewModelScope.launch {
            if (isRefresh) {
                // The loading indicator appears only for refreshes.
                showLoading(true)
            }
            val result = carRepository.getOtaUpgradeRecord(UserCommon.carVin)

            // A success emits its records; other responses emit a failed result.
            if (result is BaseResponse.Success) {
                // A null payload is treated as an empty list.
                val newData = result.data ?: listOf()
                _loadResult.emit(
                    OrderLoadResult(
                        isRefresh = isRefresh,
                        newData = newData,
                        hasMore = (newData.size >= pageSize),
                        isSuccess = true,
                        errorMessage = ""
                    )
                )
            } else {
                // Only the Error variant carries a message; other non-success responses emit a
                // failure without touching requestError.
                if (result is BaseResponse.Error) _requestError.value = result.error.message
                _loadResult.emit(
                    OrderLoadResult(
                        isRefresh = isRefresh,
                        newData = listOf(),
                        hasMore = false,
                        isSuccess = false,
                        errorMessage = ""
                    )
                )
            }
            if (isRefresh) {
                showLoading(false)
            }
            isLoading = false
        }
    }

    fun loadUpgradeRecords(){}

    fun refreshRecords(){}


    init {
        // The first refresh runs during construction and shows the loading indicator.
        loadOrderList(true)
    }
}
