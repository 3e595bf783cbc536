/*
 * Loads urgent-call and service-station lists from ServerRepository and exposes them to the UI as
 * flows. The station query is built from remembered filter state: coordinates, city code, keyword
 * and sort type. searchStations, updateCity and updateSortType each change one filter and rerun
 * getServiceStations with the stored rest, so getServiceStations should be called first with real
 * coordinates. Each failure, error or empty result publishes an empty list rather than leaving
 * stale data.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.StationForm
import com.evtaza.jac.driver.network.request.UrgentCallForm
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.StationItem
import com.evtaza.jac.driver.network.response.UrgentCallItem
import com.evtaza.jac.driver.utils.LogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ServiceStationViewModel(private val repository: ServerRepository) : BaseViewModel() {

    private val _stationList = MutableStateFlow<List<StationItem>>(emptyList())
    val stationList: StateFlow<List<StationItem>> = _stationList.asStateFlow()

    /**
     * Created without replay or buffer, so a list emitted while nobody collects is lost, and a
     * late collector gets nothing until the next getCalls.
     */
    private val _callList = MutableSharedFlow<List<UrgentCallItem>>()
    val callList: SharedFlow<List<UrgentCallItem>> = _callList


    /**
     * Passed unchanged into StationForm.sortType. It starts at 0 until updateSortType changes it.
     */
    private val _sortType = MutableStateFlow(0)
    val sortType: StateFlow<Int> = _sortType.asStateFlow()

    private val _cityCode = MutableStateFlow<String?>(null)
    /**
     * These hold the last filters so reruns can rebuild the same query. The coordinates stay ""
     * until getServiceStations first runs.
     */
    private val _keyword = MutableStateFlow("")
    private val _latitude = MutableStateFlow("")
    private val _longitude = MutableStateFlow("")
    private var stationJob: Job? = null


    fun getCalls(type: String) {
        viewModelScope.launch {
            showLoading(true)
            // runCatching turns any exception thrown by queryUrgentCall into the onFailure branch
            // below.
            kotlin.runCatching {
                repository.queryUrgentCall(
                    UrgentCallForm(
                        type = type
                    )
                )
            }.onSuccess {
                // Every branch but a non-null Success list emits an empty list, so collectors
                // always get a result for each call.
                when (it) {
                    is BaseResponse.Success -> it.data?.list?.let { list ->
                        _callList.emit(list)
                    } ?: run {
                        _callList.emit(emptyList())  // 发送空列表
                        LogUtils.d("暂无电话数据")
                    }

                    is BaseResponse.DataNull -> {
                        _callList.emit(emptyList())  // 发送空列表
                        LogUtils.d("暂无电话数据")
                    }
                    is BaseResponse.Error -> {
                        _callList.emit(emptyList())  // 发送空列表
                        LogUtils.d(it.error.message ?: "获取电话列表失败")
                        showMessage(it.error.message ?: "获取电话列表失败")
                    }
                    else -> {
                        _callList.emit(emptyList())  // 发送空列表
                        LogUtils.d("暂无电话数据")
                    }
                }
            }.onFailure {
                throwable ->
                _callList.emit(emptyList())  // 发送空列表
                showMessage(throwable.message ?: "网络请求失败")
            }
            // Runs after both onSuccess and onFailure, so loading is cleared whatever the outcome.
            showLoading(false)
        }
    }

    fun getServiceStations(lat: String, lon: String, searchRange: String?) {
        _latitude.value = lat
        _longitude.value = lon
        // searchRange is stored as the city code and sent as cityId, so a null here sends a null
        // cityId.
        _cityCode.value = searchRange
        // An earlier request is cancelled, so only the latest request sets the list.
        stationJob?.cancel()
        stationJob = viewModelScope.launch {
            showLoading(true)
            kotlin.runCatching {
                repository.truckStation(
                    StationForm(
                        cityId = _cityCode.value,
                        lat = lat,
                        lon = lon,
                        sortType = _sortType.value,
                        keyWord = _keyword.value
                    )
                )
            }.onSuccess {
                // Assigning a list equal to the current value does not notify StateFlow collectors
                // again.
                when (it) {
                    is BaseResponse.Success -> it.data?.list?.let { list ->
                        _stationList.value = list
                    } ?: run {
                        _stationList.value = emptyList()  // 发送空列表
                        LogUtils.d("暂无服务站数据")
                    }

                    is BaseResponse.DataNull -> {
                        _stationList.value = emptyList()  // 发送空列表
                        LogUtils.d("暂无服务站数据")
                    }
                    is BaseResponse.Error -> {
                        _stationList.value = emptyList()  // 发送空列表
                        LogUtils.d(it.error.message ?: "获取服务站列表失败")
                        showMessage(it.error.message ?: "获取服务站列表失败")
                    }
                    else -> {
                        _stationList.value = emptyList()  // 发送空列表
                        LogUtils.d("暂无服务站数据")
                    }
                }
            }.onFailure {
                // Rethrowing cancellation ends the cancelled job here, so it neither clears the
                // list nor resets loading, leaving both to the newer request.
                throwable ->
                if (throwable is CancellationException) throw throwable
                _stationList.value = emptyList()  // 发送空列表
                showMessage(throwable.message ?: "网络请求失败")
            }
            showLoading(false)
        }
    }

    /**
     * The keyword stays in every later query, including sort and city changes, until clearKeyWord
     * resets it.
     */
    fun searchStations(keyword: String) {
        _keyword.value = keyword
        getServiceStations(_latitude.value, _longitude.value, _cityCode.value)
    }


    /**
     * Only the code is stored, and a null code queries without a city.
     */
    fun updateCity(cityName: String?, cityCode: String?) {
        _cityCode.value = cityCode
        getServiceStations(_latitude.value, _longitude.value, _cityCode.value)
    }

    /**
     * This does not refetch, so the empty keyword applies only from the next query.
     */
    fun clearKeyWord() {
        _keyword.value = ""
    }

    /**
     * For example, updateSortType(1) stores 1 and reruns the query with the stored coordinates,
     * city and keyword, cancelling any query still running.
     */
    fun updateSortType(sortType: Int) {
        _sortType.value = sortType
        getServiceStations(_latitude.value, _longitude.value, _cityCode.value)
    }
}
