/*
 * Loads truck series and dealer lists from CarPurchaseRepository inside viewModelScope and exposes
 * them as StateFlows for the screen to collect. Each load turns the repository's BaseResponse
 * variants into state updates, then sends a one-shot Boolean on a SharedFlow so the UI can finish
 * a refresh or a dealer load. Truck series are cached: loadTruckSeries skips the network once data
 * has loaded, and refreshTruckSeries clears that flag to force a new request. Dealer loads send
 * the device's last known location, and the first dealer returned becomes the nearby one.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.request.RequestDistributor
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.SelectDistributorResponseItem
import com.evtaza.jac.driver.network.response.TruckSeriesResponse
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class NoTruckMainViewModel(private val carPurchaseRepository: CarPurchaseRepository) :
    BaseViewModel() {

    // truck series data refreshment request
    private val _truckSeries = MutableStateFlow<TruckSeriesResponse?>(null)
    val truckSeries: StateFlow<TruckSeriesResponse?> = _truckSeries

    /**
     * Emits true when a series request ends in Success or DataNull and false on Error or Loading;
     * with no replay, a value sent while nothing collects is dropped.
     */
    private val _refreshCompleted = MutableSharedFlow<Boolean>()
    val refreshCompleted: SharedFlow<Boolean> = _refreshCompleted

    //the most near distributor
    private val _distributorNeayBy = MutableStateFlow<SelectDistributorResponseItem?>(null)
    val distributorNeayBy: StateFlow<SelectDistributorResponseItem?> = _distributorNeayBy

    // distributor list
    private val _dealerSelectList =
        MutableStateFlow<List<SelectDistributorResponseItem>>(emptyList())
    val dealerSelectList: StateFlow<List<SelectDistributorResponseItem>> = _dealerSelectList

    // result of loading dealer list
    private val _dealerLoadCompleted = MutableSharedFlow<Boolean>()
    /**
     * Gets true only when the dealer list holds at least one item after a load, so an error and an
     * empty result both give false.
     */
    val dealerLoadCompleted = _dealerLoadCompleted.asSharedFlow()
    // states NearbyDealerActivity collects (model dealer list, test-drive submission)
    val getModelCarDealerList = MutableStateFlow<com.evtaza.jac.driver.network.RespState<List<SelectDistributorResponseItem>>>(com.evtaza.jac.driver.network.RespState.Empty)
    val postTestDrive = MutableStateFlow<com.evtaza.jac.driver.network.RespState<Any?>>(com.evtaza.jac.driver.network.RespState.Empty)
    
    // track if data has been loaded to avoid duplicate requests
    private var hasLoadedData = false
    
    // error state
    private val _requestError = MutableStateFlow<String?>(null)

    /**
     * Returns the index of the series item whose modelId equals id, reading the StateFlow's replay
     * cache, which holds its current value. A null id, no loaded series or no match all give -1;
     * for example, id 7 against models 3, 7, 9 gives 1.
     */
    fun getPosition(id: Int?): Int {
        return _truckSeries.replayCache.firstOrNull()?.let {
            it.indexOfFirst { truckSerieItem ->
                id?.let {
                    truckSerieItem.modelId == id
                } ?: false
            }
        } ?: -1
    }


    fun loadDefaultDealerList(
        modelId: Int?,
        provinceId: Int? = null,
        cityId: Int? = null
    ) {
        viewModelScope.launch {
            showLoading(true)
            // The location is read once per call; with no last location the request carries only
            // the ids.
            val latestLocation = AMapLocationUtil.getInstance().getLastLocation()
            // Latitude goes into lat and longitude into lon. With no last
            // location, both are left out.
            val province = latestLocation?.latitude?.toString()
            val city = latestLocation?.longitude?.toString()
            val requestData =
                RequestDistributor(
                    cityId = cityId,
                    modelId = modelId,
                    provinceId = provinceId,
                    lon = city,
                    lat = province
                )
            val result = carPurchaseRepository.distributorList(requestData)
            when (result) {
                is BaseResponse.Success -> {
                    val findDealer = result.data
                    // A null body or null list leaves an empty dealer list.
                    _dealerSelectList.value = findDealer?.list.orEmpty()
                    // On an empty list the previous nearby dealer is kept, unlike DataNull, which
                    // clears it.
                    if (!findDealer?.list.isNullOrEmpty()) {
                        _distributorNeayBy.value = findDealer?.list?.firstOrNull() //先拿第一个
                    }

                }
                is BaseResponse.DataNull -> {
                    _dealerSelectList.value = emptyList()
                    _distributorNeayBy.value = null
                }

                is BaseResponse.Error -> {
                    // 处理错误
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                    // Error clears the list but leaves the nearby dealer as it was.
                    _dealerSelectList.value = emptyList()
                    _requestError.value = "error"
                }

                is BaseResponse.Loading -> {
                    _dealerSelectList.value = emptyList()
                }
                else -> {}
            }
            _dealerLoadCompleted.emit(_dealerSelectList.value.isNotEmpty())
            showLoading(false)
        }
    }

    /**
     * 刷新车系列数据（忽略缓存）
     */
    fun refreshTruckSeries() {
        hasLoadedData = false
        loadTruckSeries()
    }

    fun loadTruckSeries() {
        // The flag is set only after a successful load, so calls made while a request is still
        // running each start their own request.
        if (hasLoadedData && _truckSeries.value != null) {
            return
        }
        viewModelScope.launch {
            showLoading(true)
            val result = carPurchaseRepository.getTruckSeries()
            when (result) {
                is BaseResponse.Success -> {
                    val truckSerialData = result.data
                    // A Success with null data keeps the older series and leaves the flag
                    // unchanged, but still reports completion.
                    if(truckSerialData!=null){
                        _truckSeries.value = truckSerialData
                        hasLoadedData = true
                    }
                    _refreshCompleted.emit(true) //刷新完成回调
                }

                is BaseResponse.DataNull -> { //空了
                    // hasLoadedData may stay true here, but the null value makes the next call
                    // load again.
                    _truckSeries.value = null
                    _refreshCompleted.emit(true) //刷新完成回调
                }
                is BaseResponse.Error -> {
                    // 处理错误
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                    _requestError.value = "error"
                    _truckSeries.value = null
                    _refreshCompleted.emit(false)
                }

                is BaseResponse.Loading -> {
                    _refreshCompleted.emit(false) //刷新还未完成
                }
                else -> {}
            }
            showLoading(false)
        }
    }

}
