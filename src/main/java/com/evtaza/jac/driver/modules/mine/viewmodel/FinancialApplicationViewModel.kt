/*
 * Pages through financial appointment applications from the repository, filtered by a status, and
 * publishes each page as a FinancialApplicationLoadResult on a shared flow. init runs the first
 * refresh once, loadList fetches a page and setStatus switches the filter and refreshes. A single
 * isLoading flag lets only one request run at a time. A status change during a request is kept in
 * pendingRefresh and run as a refresh when that request ends.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.login.viewmodel.LoginRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.FinancialAppointmentItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FinancialApplicationViewModel(
	private val repository: LoginRepository
) : BaseViewModel() {

	private var hasLoadedData = false

	companion object {
		const val STATUS_ALL = 0 // 全部申请
		const val STATUS_PENDING = 1 // 待审核
	}

	private var pageNum = 1
	private val pageSize = 10
	private var status: Int = STATUS_ALL
	private var isLoading = false
	private var pendingRefresh = false

	/**
	 * No replay or buffer is set, so results emitted while nothing collects are dropped.
	 */
	private val _loadResult = MutableSharedFlow<FinancialApplicationLoadResult>()
	val loadResult: SharedFlow<FinancialApplicationLoadResult> = _loadResult.asSharedFlow()

	fun init() {
		if (!hasLoadedData) {
			hasLoadedData = true
			loadList(true)
		}
	}

	fun loadList(isRefresh: Boolean = false) {
		if (isLoading) return

		if (isRefresh) {
			pageNum = 1
		}
		isLoading = true

		viewModelScope.launch {
			if (isRefresh) {
				showLoading(true)
			}

			// STATUS_ALL is sent as null, so the request carries no status filter.
			val statusParam = if (status == STATUS_ALL) null else status
			when (val result = repository.getFinancialAppointmentList(statusParam, pageNum, pageSize)) {
				is BaseResponse.Success -> {
					val data = result.data
					val newData: List<FinancialAppointmentItem> = data?.list ?: emptyList()
					// A full page means more may follow: 10 items gives true, 7 gives false.
					val hasMore = newData.size >= pageSize
					// Only a non-empty page advances pageNum, so the next call asks for the same
					// page again.
					if (newData.isNotEmpty()) {
						pageNum++
					}
					_loadResult.emit(
						FinancialApplicationLoadResult(
							isRefresh = isRefresh,
							newData = newData,
							hasMore = hasMore,
							isSuccess = true
						)
					)
				}
				is BaseResponse.DataNull -> {
					_loadResult.emit(
						FinancialApplicationLoadResult(isRefresh, emptyList(), false, true)
					)
				}
				is BaseResponse.Error -> {
					_loadResult.emit(
						FinancialApplicationLoadResult(
							isRefresh = isRefresh,
							newData = emptyList(),
							hasMore = false,
							isSuccess = false,
							errorMessage = result.error.message
						)
					)
				}
				is BaseResponse.TokenExpired -> {
					_loadResult.emit(
						FinancialApplicationLoadResult(
							isRefresh = isRefresh,
							newData = emptyList(),
							hasMore = false,
							isSuccess = false,
							errorMessage = "登录已过期，请重新登录"
						)
					)
				}
				else -> {
					_loadResult.emit(
						FinancialApplicationLoadResult(
							isRefresh = isRefresh,
							newData = emptyList(),
							hasMore = false,
							isSuccess = false,
							errorMessage = "加载失败，请重试"
						)
					)
				}
			}
			if (isRefresh) {
				showLoading(false)
			}
			isLoading = false
			// This runs after isLoading is cleared, so the nested loadList is not rejected by its
			// own guard.
			if (pendingRefresh) {
				pendingRefresh = false
				loadList(isRefresh = true)
			}
		}
	}

	fun setStatus(status: Int) {
		if (this.status != status) {
			this.status = status
			// Marks data as loaded so a later init does not start a second refresh.
			hasLoadedData = true
			if (isLoading) pendingRefresh = true
			loadList(isRefresh = true)
		}
	}
}
