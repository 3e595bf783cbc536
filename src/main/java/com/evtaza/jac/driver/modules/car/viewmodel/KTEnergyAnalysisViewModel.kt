/*
 * Loads and holds one car's energy data for a screen: summary statistics, rank and chart series,
 * each exposed read-only as a StateFlow. Every loader returns at once on a blank car id. Otherwise
 * it fetches from the repository in a coroutine, stores the data on Success and passes any other
 * response to handleResponse. A price update counts several response kinds as success, then
 * reloads statistics and emits a one-shot event.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.car.data.EnergyConsumptionStatisticsData
import com.evtaza.jac.driver.modules.car.data.EnergyConsumptionStatisticsRequest
import com.evtaza.jac.driver.modules.car.data.EnergyRankData
import com.evtaza.jac.driver.modules.car.data.PriceEditRequest
import com.evtaza.jac.driver.modules.car.data.RankParameter
import com.evtaza.jac.driver.modules.car.data.StatisticsData
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 能耗分析 ViewModel (MVVM + Flow)
 */
class KTEnergyAnalysisViewModel(
    private val repository: KTEnergyAnalysisRepository
) : BaseViewModel() {

    // 统计数据状态
    private val _statistics = MutableStateFlow<StatisticsData?>(null)
    /**
     * Stays null until the first Success, and a Success carrying null data resets it to null.
     */
    val statistics: StateFlow<StatisticsData?> = _statistics.asStateFlow()

    // 排行数据状态
    private val _rank = MutableStateFlow<EnergyRankData?>(null)
    val rank: StateFlow<EnergyRankData?> = _rank.asStateFlow()

    // 图表数据状态
    private val _chartData = MutableStateFlow<List<EnergyConsumptionStatisticsData>>(emptyList())
    /**
     * Never null: a Success with null data becomes an empty list.
     */
    val chartData: StateFlow<List<EnergyConsumptionStatisticsData>> = _chartData.asStateFlow()

    /**
     * No replay, so an event emitted while nothing is collecting is lost; collectors must
     * subscribe before calling updateEnergyPrice.
     */
    private val _priceUpdated = MutableSharedFlow<Unit>()
    val priceUpdated: SharedFlow<Unit> = _priceUpdated.asSharedFlow()

    /**
     * 统一错误处理
     */
    private suspend fun handleResponse(it: BaseResponse<*>) {
        // Error and TokenExpired always show their error message, DataNull shows its message only
        // when it is non-empty, and any other response shows nothing.
        when (it) {
            is BaseResponse.Error -> showMessage(it.error.message)
            is BaseResponse.DataNull -> if (!it.message.isNullOrEmpty()) showMessage(it.message)
            is BaseResponse.TokenExpired -> showMessage(it.error.message)
            else -> {}
        }
    }

    /**
     * 获取能耗统计 (图表数据)
     */
    fun getEnergyConsumptionStatistics(carId: String, vehicleType: String, queryType: String, startDate: String, endDate: String) {
        if (carId.isBlank()) return
        // Only this loader runs through launchWithLoading; getRank and getStatistics launch on
        // viewModelScope directly.
        launchWithLoading {
            val req = EnergyConsumptionStatisticsRequest().apply {
                this.carId = carId
                this.vehicleType = vehicleType
                this.queryType = queryType
                this.startDate = startDate
                this.endDate = endDate
            }
            repository.getEnergyConsumptionStatistics(req).let {
                if (it is BaseResponse.Success) {
                    // Replaces the whole series, so the chart never mixes data from an earlier
                    // query range.
                    _chartData.value = it.data ?: emptyList()
                } else handleResponse(it)
            }
        }
    }

    /**
     * 批量加载初始数据
     */
    fun loadInitialData(carId: String, vehicleType: String, queryType: String, startDate: String, endDate: String) {
        // These start separate coroutines, so their results can arrive in any order.
        getStatistics(carId)
        getRank(carId, vehicleType)
        getEnergyConsumptionStatistics(carId, vehicleType, queryType, startDate, endDate)
    }

    fun updateEnergyPrice(carId: String, oil: String, electricity: String, oilConsumption: String) {
        if (carId.isBlank()) return
        viewModelScope.launch {
            val request = PriceEditRequest(carId, oil, electricity, oilConsumption)
            repository.updateEnergyPrice(request).let {
                // DataNull counts as success here, unlike in the loaders, so an update that
                // returns no body still shows the success message.
                if (it is BaseResponse.CodeSuccess || it is BaseResponse.Success || it is BaseResponse.DataNull) {
                    showMessage("修改成功")
                    // 重新拉取统计数据
                    getStatistics(carId)
                    // getStatistics starts its own coroutine, so this event can reach collectors
                    // before the refreshed statistics are stored.
                    _priceUpdated.emit(Unit)
                } else {
                    handleResponse(it)
                }
            }
        }
    }

    /**
     * 获取排行榜数据
     */
    fun getRank(carId: String, vehicleType: String) {
        if (carId.isBlank()) return
        viewModelScope.launch {
            val parameter = RankParameter().apply {
                this.carId = carId
                this.vehicleType = vehicleType
            }
            repository.getRank(parameter).let {
                // A Success with null data clears any rank shown earlier.
                if (it is BaseResponse.Success) _rank.value = it.data else handleResponse(it)
            }
        }
    }

    fun getStatistics(carId: String) {
        if (carId.isBlank()) return
        viewModelScope.launch {
            repository.getStatistics(carId).let {
                if (it is BaseResponse.Success) _statistics.value = it.data else handleResponse(it)
            }
        }
    }
}
