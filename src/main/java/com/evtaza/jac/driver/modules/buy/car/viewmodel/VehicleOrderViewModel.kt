/*
 * Drives the paged list of vehicle orders and the per-order delete, cancel-refund and
 * cancel-purchase actions, turning each repository response into a result object published on a
 * SharedFlow for the screen to collect. loadOrderList keeps pageNo and isLoading across calls, so
 * a refresh restarts at page 1, later calls fetch the next page, and a call made while a load is
 * running is dropped. Each action runs in viewModelScope and wraps the repository call between
 * showing and hiding the loading indicator. Success or DataNull becomes a successful result with
 * needRefresh set, while Error, TokenExpired, any other kind or a thrown exception becomes a
 * failure message. init triggers only the first refresh.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * VehicleOrderViewModel - 订车订单列表ViewModel
 */
class VehicleOrderViewModel(
    private val repository: CarPurchaseRepository
) : BaseViewModel() {

    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a page comes back
     * non-empty, so an empty or failed page is requested again on the next load.
     */
    private var pageNo = 1
    /**
     * Fixed page size. It is also the hasMore threshold, since a full page is taken to mean more
     * may follow.
     */
    private val pageSize = 10
    /**
     * Set before the coroutine starts and cleared at its end, so overlapping refreshes or paging
     * loads are ignored rather than queued.
     */
    private var isLoading = false

    var count: Int = 0

    /**
     * Created with no replay and no buffer, so emit suspends until current collectors take the
     * value, and a result emitted while nothing is collecting is lost.
     */
    private val _loadResult = MutableSharedFlow<OrderLoadResult>()
    val loadResult: SharedFlow<OrderLoadResult> = _loadResult.asSharedFlow()

    private val _deleteOrderResult = MutableSharedFlow<OperationResult>()
    val deleteOrderResult: SharedFlow<OperationResult> = _deleteOrderResult.asSharedFlow()

    /**
     * Carries results from both cancelRefund and purchaseCancel, so collectors can tell them apart
     * only by the message text.
     */
    private val _cancelRefundResult = MutableSharedFlow<OperationResult>()
    val cancelRefundResult: SharedFlow<OperationResult> = _cancelRefundResult.asSharedFlow()

    /**
     * Keeps init from reloading the list more than once in the lifetime of this ViewModel.
     */
    private var hasLoadedData = false

    fun init() {
        if (!hasLoadedData) {
            hasLoadedData = true
            loadOrderList(isRefresh = true)
        }
    }

    /**
     * Pass isRefresh true to restart from page 1 and show the loading indicator. Pass false to
     * append the next page without it.
     */
    fun loadOrderList(isRefresh: Boolean = false) {
        // Returns before pageNo is touched, so a refresh requested during a load does not reset
        // paging.
        if (isLoading) return
        if (isRefresh) pageNo = 1
        isLoading = true
        viewModelScope.launch {
            if (isRefresh) {
                showLoading(true)
            }
            val status = repository.getVehicleOrderList(pageNo, pageSize)
            when(status){
                is BaseResponse.Success -> {
                    val data = status.data
                    // A null data object or null list is treated as an empty page.
                    val orderList = data?.list ?: emptyList()
                    // With 25 orders, the pages return 10, 10 and 5, giving hasMore true, true,
                    // false and leaving pageNo at 4. With exactly 20 orders, the second page still
                    // reports hasMore; the third returns empty, reports false and does not advance
                    // pageNo.
                    val hasNext = orderList.size >= pageSize
                    if (orderList.isNotEmpty()) {
                        pageNo++
                    }
                    _loadResult.emit(
                        OrderLoadResult(
                            isRefresh = isRefresh,
                            newData = orderList,
                            hasMore = hasNext,
                            isSuccess = true
                        )
                    )
                }
                is BaseResponse.Error -> {
                    // The message is taken straight from the error and may be null.
                    _loadResult.emit(
                        OrderLoadResult(
                            isRefresh = isRefresh,
                            newData = emptyList(),
                            hasMore = false,
                            isSuccess = false,
                            errorMessage = status.error.message
                        )
                    )
                }
                else -> {
                    // Any other response kind, including DataNull, counts as a failed load here,
                    // unlike the delete and cancel actions where DataNull counts as success.
                    _loadResult.emit(
                        OrderLoadResult(
                            isRefresh = isRefresh,
                            newData = emptyList(),
                            hasMore = false,
                            isSuccess = false,
                            errorMessage = "加载失败，请重试"
                        )
                    )
                }
            }
            // The indicator is hidden only for refreshes, matching the show above, so paging loads
            // never toggle it.
            if (isRefresh) {
                showLoading(false)
            }
            isLoading = false
        }

    }

    /**
     * 删除订车订单
     */
    fun deleteOrder(orderId: Int) {
        // Not guarded by isLoading and does not change pageNo. The list is reloaded only if the
        // collector acts on needRefresh.
        viewModelScope.launch {
            showLoading(true)
            // runCatching turns an exception thrown by the repository call into the onFailure
            // branch, so execution still reaches the hide at the end.
            runCatching {
                repository.deleteOrder(orderId)
            }.onSuccess { status ->
                when (status) {
                    is BaseResponse.Success,
                    is BaseResponse.DataNull -> {
                        // A response with no data is treated the same as a successful one.
                        _deleteOrderResult.emit(
                            OperationResult(
                                isSuccess = true,
                                message = "删除成功",
                                needRefresh = true
                            )
                        )
                    }
                    is BaseResponse.Error -> {
                        _deleteOrderResult.emit(
                            OperationResult(
                                isSuccess = false,
                                message = status.error.message ?: "删除订单失败"
                            )
                        )
                    }
                    is BaseResponse.TokenExpired -> {
                        // An expired login gets a fixed message, whatever the response holds.
                        _deleteOrderResult.emit(
                            OperationResult(
                                isSuccess = false,
                                message = "登录已过期，请重新登录"
                            )
                        )
                    }
                    else -> {
                        _deleteOrderResult.emit(
                            OperationResult(
                                isSuccess = false,
                                message = "删除订单失败"
                            )
                        )
                    }
                }
            }.onFailure { error ->
                _deleteOrderResult.emit(
                    OperationResult(
                        isSuccess = false,
                        message = error.message ?: "网络请求失败"
                    )
                )
            }
            // Runs after whichever of onSuccess or onFailure handled the outcome, because both
            // finish before control returns here.
            showLoading(false)
        }
    }

    /**
     * 取消退款申请
     */
    fun cancelRefund(orderId: Int) {
        // Follows the same show, call, map, hide sequence as deleteOrder, emitting on
        // cancelRefundResult instead.
        viewModelScope.launch {
            showLoading(true)
            runCatching {
                repository.refundCancel(orderId)
            }.onSuccess { status ->
                when (status) {
                    is BaseResponse.Success,
                    is BaseResponse.DataNull -> {
                        _cancelRefundResult.emit(
                            OperationResult(
                                isSuccess = true,
                                message = "取消退款成功",
                                needRefresh = true
                            )
                        )
                    }
                    is BaseResponse.Error -> {
                        _cancelRefundResult.emit(
                            OperationResult(
                                isSuccess = false,
                                message = status.error.message ?: "取消退款申请失败"
                            )
                        )
                    }
                    is BaseResponse.TokenExpired -> {
                        _cancelRefundResult.emit(
                            OperationResult(
                                isSuccess = false,
                                message = "登录已过期，请重新登录"
                            )
                        )
                    }
                    else -> {
                        _cancelRefundResult.emit(
                            OperationResult(
                                isSuccess = false,
                                message = "取消退款申请失败"
                            )
                        )
                    }
                }
            }.onFailure { error ->
                _cancelRefundResult.emit(
                    OperationResult(
                        isSuccess = false,
                        message = error.message ?: "网络请求失败"
                    )
                )
            }
            showLoading(false)
        }
    }

    /**
     * 取消订购，结果通过 cancelRefundResult 发出
     */
    fun purchaseCancel(orderId: Int) {
        // Same sequence again, differing only in the repository call and the messages, and sharing
        // cancelRefundResult with cancelRefund.
        viewModelScope.launch {
            showLoading(true)
            runCatching {
                repository.purchaseCancel(orderId)
            }.onSuccess { status ->
                when (status) {
                    is BaseResponse.Success,
                    is BaseResponse.DataNull -> {
                        _cancelRefundResult.emit(
                            OperationResult(
                                isSuccess = true,
                                message = "取消订购成功",
                                needRefresh = true
                            )
                        )
                    }
                    is BaseResponse.Error -> {
                        _cancelRefundResult.emit(
                            OperationResult(
                                isSuccess = false,
                                message = status.error.message ?: "取消订购失败"
                            )
                        )
                    }
                    is BaseResponse.TokenExpired -> {
                        _cancelRefundResult.emit(
                            OperationResult(
                                isSuccess = false,
                                message = "登录已过期，请重新登录"
                            )
                        )
                    }
                    else -> {
                        _cancelRefundResult.emit(
                            OperationResult(
                                isSuccess = false,
                                message = "取消订购失败"
                            )
                        )
                    }
                }
            }.onFailure { error ->
                _cancelRefundResult.emit(
                    OperationResult(
                        isSuccess = false,
                        message = error.message ?: "网络请求失败"
                    )
                )
            }
            // Hides the indicator after the result has been emitted, so with an active collector
            // it stays visible until that collector has taken the value.
            showLoading(false)
        }
    }


}
