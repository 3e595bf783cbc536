/*
 * Loads the maintenance manual list from ServerRepository in viewModelScope and exposes it through
 * read-only StateFlows. init only calls loadMaintenanceManualList. That method shows loading,
 * fetches the list, and turns each BaseResponse case into a list update, a log line or a user
 * message. In every outcome it then hides loading and sets refreshCompleted to true. The screen
 * calls onRefreshComplete to reset it.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.MaintenanceManualForm
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.MaintenanceManualItem
import com.evtaza.jac.driver.utils.LogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 保养手册 ViewModel
 * 负责处理保养手册列表的加载逻辑
 *
 * @param repository ServerRepository 数据仓库
 */
class MaintenanceManualViewModel(private val repository: ServerRepository) : BaseViewModel() {

    /**
     * Starts empty and keeps the last list that loaded; empty, error or failed responses leave it
     * unchanged.
     */
    private val _manualList = MutableStateFlow<List<MaintenanceManualItem>>(emptyList())
    val manualList: StateFlow<List<MaintenanceManualItem>> = _manualList

    private val _refreshCompleted = MutableStateFlow(false)
    val refreshCompleted: StateFlow<Boolean> = _refreshCompleted

    /**
     * 生成模拟数据
     * @return 模拟的保养手册数据列表
     */
    private fun getMockData(): List<MaintenanceManualItem> {
        return listOf(
            MaintenanceManualItem("1", 0, "示例车主APP电子版服务手册适用性说明", ""),
            MaintenanceManualItem("2", 0, "东安发动机零部件质保政策-2026.01", ""),
            MaintenanceManualItem("3", 0, "示例帅铃系列服务手册-2026.01", ""),
            MaintenanceManualItem("4", 0, "示例蓝猫系列服务手册-2026.01", ""),
            MaintenanceManualItem("5", 0, "示例康铃系列服务手册-2026.01", "")
        )
    }

    /**
     * 初始化数据
     */
    fun init() {
        loadMaintenanceManualList()
    }

    /**
     * 加载保养手册列表
     */
    fun loadMaintenanceManualList() {
        viewModelScope.launch {
            showLoading(true)
            // runCatching turns a thrown exception into onFailure, so the steps after it still run
            // and loading is hidden.
            runCatching {
                repository.getMaintenanceManuals(MaintenanceManualForm())
            }.onSuccess { response ->
                when (response) {
                    is BaseResponse.Success -> {
                        // A Success with null data keeps the previous list instead of clearing it.
                        response.data?.let {
                            _manualList.value = it
                            LogUtils.d("获取保养手册成功")
                        } ?: run {
                            LogUtils.d("获取保养手册数据为空")
                        }
                    }

                    is BaseResponse.DataNull -> {
                        LogUtils.d("获取保养手册数据为空")
                    }

                    is BaseResponse.Error -> {
                        // Uses the server error message when present, otherwise a fixed fallback
                        // text.
                        LogUtils.d(response.error.message ?: "获取保养手册失败")
                        showMessage(response.error.message ?: "获取保养手册失败")
                    }

                    else -> {
                        LogUtils.d("获取保养手册失败")
                    }
                }
            }.onFailure {
                showMessage(it.message ?: "网络请求失败")
                LogUtils.d("获取服务站详情异常: ${it.message}")
            }
            showLoading(false)
            // Runs after every outcome, so a pull-to-refresh indicator stops even on failure.
            _refreshCompleted.value = true
        }
    }

    /**
     * 重置下拉刷新完成状态
     */
    fun onRefreshComplete() {
        // StateFlow skips a value equal to the current one, so without this reset a second true
        // would not notify collectors.
        _refreshCompleted.value = false
    }
}
