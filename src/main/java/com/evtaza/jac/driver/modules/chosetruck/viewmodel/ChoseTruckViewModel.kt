/*
 * ViewModel for choosing a truck model: it loads the brand and series catalogue and queries truck
 * models, publishing results through read-only StateFlows. Brand and series picks are held in
 * their own flows and reach the query only when applyFilterAndSearch passes their ids to
 * searchTruckModel. searchTruckModel stores its arguments, so a later call with no arguments
 * repeats the last query. Each query turns loading on and off and then emits refreshCompleted,
 * whether it succeeded or failed.
 */
package com.evtaza.jac.driver.modules.chosetruck.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.BrandWithSeriesItem
import com.evtaza.jac.driver.network.response.BrandWithSeriesResponse
import com.evtaza.jac.driver.network.response.SeriesInfo
import com.evtaza.jac.driver.network.response.TruckModelItem
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChoseTruckViewModel (private val repository: CarPurchaseRepository) : BaseViewModel() {

    // 车型列表
    private val _carModelList = MutableStateFlow<List<TruckModelItem>>(emptyList())
    val carModelList: StateFlow<List<TruckModelItem>> = _carModelList.asStateFlow()

    // 品牌和车系数据
    private val _brandWithSeriesList = MutableStateFlow<BrandWithSeriesResponse?>(null)
    val brandWithSeriesList: StateFlow<BrandWithSeriesResponse?> = _brandWithSeriesList.asStateFlow()

    /**
     * Series of the selected brand, replaced whenever setSelectedBrand runs and emptied when the
     * brand is null.
     */
    private val _currentSeriesList = MutableStateFlow<List<SeriesInfo>>(emptyList())
    val currentSeriesList: StateFlow<List<SeriesInfo>> = _currentSeriesList.asStateFlow()

    // 当前选中的筛选条件
    private val _selectedBrand = MutableStateFlow<BrandWithSeriesItem?>(null)
    val selectedBrand: StateFlow<BrandWithSeriesItem?> = _selectedBrand.asStateFlow()

    private val _selectedSeries = MutableStateFlow<SeriesInfo?>(null)
    val selectedSeries: StateFlow<SeriesInfo?> = _selectedSeries.asStateFlow()

   /**
    * Set true for an empty successful result and for any error, so the UI can show its empty state
    * in both cases.
    */
   private val _isEmpty = MutableStateFlow(false)
    val isEmpty: StateFlow<Boolean> = _isEmpty.asStateFlow()

    // 查询完成事件
    private val _refreshCompleted = MutableSharedFlow<Unit>(replay = 0)
    val refreshCompleted: SharedFlow<Unit> = _refreshCompleted.asSharedFlow()

    // 当前搜索参数
    private var currentKeyword: String? = null
    /**
     * Remembered query arguments, used as the defaults of searchTruckModel, so a call with no
     * arguments repeats the previous filter.
     */
    private var currentBrandId: Int? = null
    private var currentSeriesId: Int? = null

    /**
     * 初始化：加载品牌车系、查询车型列表
     */
    fun init() {
        // Both calls launch separate coroutines, so the catalogue and the model list load in
        // parallel and may finish in either order.
        getBrandWithSeries()
        searchTruckModel()
    }

    /**
     * 查询车型列表
     *
     * @param keyword 可选，关键字
     * @param brandId 可选，品牌ID（不大于 0 时不传）
     * @param seriesId 可选，车系ID（不大于 0 时不传）
     */
    fun searchTruckModel(
        keyword: String? = currentKeyword,
        brandId: Int? = currentBrandId,
        seriesId: Int? = currentSeriesId
    ) {
        // 更新当前搜索参数
        currentKeyword = keyword
        // Stored before the request is launched, so a second call made while the first is running
        // already sees these values.
        currentBrandId = brandId
        currentSeriesId = seriesId

        viewModelScope.launch {
            showLoading(true)

            val requestBody = hashMapOf<String, Any>()

            // 添加可选参数
            keyword?.takeIf { it != "" }?.let { requestBody["keyword"] = it }
            // Only positive ids are sent: a brandId of 0 or null leaves the key out, while 3 adds
            // "brandId" = 3. A blank keyword is likewise left out.
            brandId?.takeIf { it > 0 }?.let { requestBody["brandId"] = it }
            seriesId?.takeIf { it > 0 }?.let { requestBody["seriesId"] = it }

            val response = repository.searchTruckModel(requestBody)

            when (response) {
                is BaseResponse.Success -> {
                    // A null data field counts as an empty list, which also sets isEmpty to true.
                    _carModelList.value = response.data ?: emptyList()
                    _isEmpty.value = (response.data ?: emptyList()).isEmpty()
                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    // The previous model list is kept, and only the empty flag is raised.
                    _isEmpty.value = true
                }
                else -> {}
            }

            // Reached after every response branch, so loading always ends and the completion event
            // is always emitted.
            showLoading(false)
            _refreshCompleted.emit(Unit)
        }
    }

    /**
     * 获取品牌和车系信息
     */
    fun getBrandWithSeries() {
        viewModelScope.launch {
            val response = repository.getBrandWithSeries()
            when (response) {
                is BaseResponse.Success -> {
                    _brandWithSeriesList.value = response.data
                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }
                else -> {}
            }
        }
    }

    /**
     * 设置选中品牌
     */
    fun setSelectedBrand(brand: BrandWithSeriesItem?) {
        // Picking a brand drops the remembered keyword, so the next applyFilterAndSearch runs
        // without it.
        currentKeyword = null
        _selectedBrand.value = brand
        _selectedSeries.value = null
        // The series pick is cleared with the brand, because a series from another brand would not
        // belong to the new list.
        _currentSeriesList.value = brand?.seriesList ?: emptyList()
    }

    /**
     * 设置选中车系
     */
    fun setSelectedSeries(series: SeriesInfo?) {
        // Changing the series only updates state. No query runs until applyFilterAndSearch is
        // called.
        _selectedSeries.value = series
    }

    /**
     * 应用筛选条件并刷新列表
     */
    fun applyFilterAndSearch() {
        // A null selection passes a null id, which leaves that filter out of the request.
        searchTruckModel(
            keyword = currentKeyword,
            brandId = _selectedBrand.value?.brandId,
            seriesId = _selectedSeries.value?.seriesId
        )
    }

    /**
     * 清除筛选条件
     */
    fun clearFilter() {
        _selectedBrand.value = null
        _selectedSeries.value = null
        // Only selections and remembered ids are reset. The keyword and the series list stay as
        // they are, and no new query is started.
        currentBrandId = null
        currentSeriesId = null
    }

}
