/*
 * Loads one financial appointment's detail through the repository and publishes the outcome as a
 * FinancialDetailResult on a shared flow that the screen collects. loadDetail rejects non-positive
 * ids with a failure result. Otherwise it blocks overlapping requests with isLoading, shows the
 * loading indicator around the repository call, and maps each response kind to either the detail
 * or an error message.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.login.viewmodel.LoginRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FinancialDetailViewModel(private val repository: LoginRepository) :
    BaseViewModel() {

    /**
     * With default settings this flow keeps no replay, so a result emitted while nothing is
     * collecting is dropped.
     */
    private val _detailResult = MutableSharedFlow<FinancialDetailResult>()
    val detailResult: SharedFlow<FinancialDetailResult> = _detailResult.asSharedFlow()
    /**
     * Set just before the coroutine launches and cleared at its end, so any call made while a
     * request runs returns at once.
     */
    private var isLoading = false

    fun loadDetail(id: Long) {
        if (isLoading) return
        
        // This failure is emitted without touching isLoading or the loading indicator.
        if (id <= 0L) {
            viewModelScope.launch {
                _detailResult.emit(
                    FinancialDetailResult(isSuccess = false, errorMessage = "申请记录不存在")
                )
            }
            return
        }

        isLoading = true
        viewModelScope.launch {
            showLoading(true)

            when (val response = repository.getFinancialAppointmentDetail(id)) {
                is BaseResponse.Success -> {
                    _detailResult.emit(
                        FinancialDetailResult(isSuccess = true, detail = response.data)
                    )
                }
                is BaseResponse.Error -> {
                    // Falls back to the generic retry message when the error carries no message.
                    _detailResult.emit(
                        FinancialDetailResult(
                            isSuccess = false,
                            errorMessage = response.error.message ?: "加载失败，请重试"
                        )
                    )
                }
                is BaseResponse.TokenExpired -> {
                    _detailResult.emit(
                        FinancialDetailResult(
                            isSuccess = false,
                            errorMessage = "登录已过期，请重新登录"
                        )
                    )
                }
                else -> {
                    _detailResult.emit(
                        FinancialDetailResult(
                            isSuccess = false,
                            errorMessage = "加载失败，请重试"
                        )
                    )
                }
            }

            // Reached only after the branch's emit has returned, so the indicator hides after
            // collectors have received the result.
            showLoading(false)
            isLoading = false
        }
    }
}
