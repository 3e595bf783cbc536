/*
 * Loads one truck model's detail from the repository and exposes it to the screen as state flows:
 * the detail, an empty-state flag and a display name. init must run first because it stores the
 * model id and a provisional name and then starts the load. retry runs the same load again with
 * the stored id. Each load shows the loading indicator, then either fills the detail and clears
 * the empty flag, or nulls the detail, sets the flag and reports an error. It then hides the
 * indicator.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import androidx.lifecycle.viewModelScope

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.TruckModelDetail
import com.evtaza.jac.driver.utils.ToastUtil

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 卡车详情页面ViewModel
 */
class TruckDetailViewModel(
    private val repository: CarPurchaseRepository
) : BaseViewModel() {

    /**
     * Null until a load returns data, and reset to null by every branch that has no data.
     */
    private val _truckDetail = MutableStateFlow<TruckModelDetail?>(null)
    val truckDetail: StateFlow<TruckModelDetail?> = _truckDetail

    /**
     * Starts false so no empty view shows before the first load finishes.
     */
    private val _isEmpty = MutableStateFlow(false)
    val isEmpty: StateFlow<Boolean> = _isEmpty
    
    /**
     * Holds the name given to init until a loaded detail replaces it with its own modelName.
     */
    private val _modelName = MutableStateFlow("")
    val modelName: StateFlow<String> = _modelName

    // 当前车型id
    private var currentModelId: Int = 0

    /**
     * 初始化数据
     */
    fun init(currentModelId: Int, modelName: String) {
        // loadTruckDetail reads this field, so it must be set first; before init runs it is 0.
        this.currentModelId = currentModelId
        _modelName.value = modelName
        loadTruckDetail()
    }

    /**
     * 加载车辆详情
     */
    fun loadTruckDetail() {
        viewModelScope.launch {
            showLoading(true)

            // Only Success with non-null data fills the detail. Success with null data, DataNull,
            // Error and any other response all clear it and set the empty flag.
            when (val response = repository.getTruckDetail(currentModelId)) {
                is BaseResponse.Success -> {
                    val detail = response.data
                    if (detail != null) {
                        _truckDetail.value = detail
                        _isEmpty.value = false
                        // 更新车型名称
                        _modelName.value = detail.modelName
                    } else {
                        // 数据为空，显示空状态
                        _truckDetail.value = null
                        _isEmpty.value = true
                        handleError(Exception("暂无车辆详情数据"))
                    }
                }
                is BaseResponse.DataNull -> {
                    // 数据为空，显示空状态
                    _truckDetail.value = null
                    _isEmpty.value = true
                    handleError(Exception("暂无车辆详情数据"))
                }
                is BaseResponse.Error -> {
                    // 业务响应错误：显示空状态并提示错误信息
                    _truckDetail.value = null
                    _isEmpty.value = true
                    handleError(Exception(response.error.message))
                    // 轻提示 Toast
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }
                else -> {
                    // 其他响应，显示空状态
                    _truckDetail.value = null
                    _isEmpty.value = true
                    handleError(Exception("获取车辆详情失败"))
                }
            }

            // Runs after whichever branch was taken, so the indicator is hidden for filled and
            // empty outcomes alike.
            showLoading(false)
        }
    }

    /**
     * 重试加载
     */
    fun retry() {
        // Reuses the id stored by init rather than taking a new one.
        loadTruckDetail()
    }
}
