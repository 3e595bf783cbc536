/*
 * Loads the user's orders into _mineOrder, emitting null first when isRefresh is set. Only a
 * Success emits data; DataNull, Error, other results and exceptions all emit null, and only Error
 * also toasts and sets _requestError. The finally block emits _refreshCompleted on every path.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.request.RequestMineOrder
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.ToastUtil

suspend fun MineViewModel.getMyOrderList(isRefresh: Boolean, request: RequestMineOrder) {
    if (isRefresh) {
        _mineOrder.emit(null)
    }
    try {
        val response = mineRepository.getMyOrderList(request)
        when (response) {
            is BaseResponse.Success -> {
                // Emit success data
                _mineOrder.emit(response.data)
            }
            is BaseResponse.DataNull -> {
                // Emit null data
                _mineOrder.emit(null)
            }
            is BaseResponse.Error -> {
                ToastUtil.showShort(response.error.message)
                // 页面报错
                _requestError.value = "error"
                _mineOrder.emit(null)
            }
            else -> {
                _mineOrder.emit(null)
            }
        }
    } catch (e: Exception) {
        // Exceptions are caught here without a toast or a _requestError update.
        _mineOrder.emit(null)
    } finally {
        // Emit refresh completion
        _refreshCompleted.emit(Unit)
    }
}
