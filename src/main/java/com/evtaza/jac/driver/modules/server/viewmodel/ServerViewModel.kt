/*
 * Holds the service tab's state as read-only flows, filled from the local vehicle store, the car
 * repository and the server repository. checkVehicleBindingStatus restores or picks the current
 * vehicle. getWorkOrder and getLittleDealVehicleDetail read that vehicle and send nothing when
 * there is none. selectVehicle replaces it and fetches the work order again. Station and
 * work-order requests each set their own flag in a shared RequestStatus and call
 * updateLoadingState, so the loading animation stays up until both flags are clear. Page links go
 * out through shared flows with no replay, so only collectors active at the moment of emission
 * receive them.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.car.viewmodel.CarRepository
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.repository.getDataRechargeH5Url
import com.evtaza.jac.driver.network.request.ServerWorkOrderForm
import com.evtaza.jac.driver.network.request.StationForm
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.network.response.H5ByVinResponse
import com.evtaza.jac.driver.network.response.StationItem
import com.evtaza.jac.driver.network.response.WorkOrderResponse
import com.evtaza.jac.driver.utils.LogUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 服务页面 ViewModel
 * 负责服务页面相关的数据和逻辑处理
 */
class ServerViewModel(
    private val repository: ServerRepository,
    private val carRepository: CarRepository
) : BaseViewModel() {

    // 车辆绑定状态
    private val _hasBoundVehicle = MutableStateFlow(false)
    val hasBoundVehicle: StateFlow<Boolean> = _hasBoundVehicle.asStateFlow()

    /**
     * Goes false while checkVehicleBindingStatus runs and back to true in its finally block on
     * success and on failure alike, so observers can tell "not checked yet" from "checked, no
     * vehicle".
     */
    private val _vehicleBindingChecked = MutableStateFlow(false)
    val vehicleBindingChecked: StateFlow<Boolean> = _vehicleBindingChecked.asStateFlow()

    // 当前选中的车辆
    private val _currentVehicle = MutableStateFlow<CarsItem?>(null)
    val currentVehicle: StateFlow<CarsItem?> = _currentVehicle.asStateFlow()

    // 车辆列表
    private val _vehicleList = MutableStateFlow<List<CarsItem>?>(emptyList())
    /**
     * The type is nullable, but checkVehicleBindingStatus stores either the loaded list or an
     * empty list here, never null.
     */
    val vehicleList: StateFlow<List<CarsItem>?> = _vehicleList.asStateFlow()

    // 服务站信息
    private val _stationInfo = MutableStateFlow<StationItem?>(null)
    val stationInfo: StateFlow<StationItem?> = _stationInfo.asStateFlow()

    // 工单信息
    private val _workOrderInfo = MutableStateFlow<WorkOrderResponse?>(null)
    val workOrderInfo: StateFlow<WorkOrderResponse?> = _workOrderInfo.asStateFlow()

    // H5页面链接
    private val _getH5ByVin = MutableSharedFlow<H5ByVinResponse>()
    /**
     * Carries the whole response; getH5ByVin then emits the same response's url on
     * authStatusH5Url.
     */
    val getH5ByVin: SharedFlow<H5ByVinResponse> = _getH5ByVin

    /**
     * The state of the vehicle check for the service tab: Success carries whether the user has bound
     * vehicles, the list and the vehicle to show.
     */
    sealed class VehicleStatusState {
        /**
         * The initial value, set again at the start of every checkVehicleBindingStatus run.
         */
        object Loading : VehicleStatusState()
        /**
         * Built from the same values just written to hasBoundVehicle, vehicleList and
         * currentVehicle. Example: a stored list with one vehicle that does not match the saved
         * current vehicle gives Success(true, [that vehicle], that vehicle).
         */
        data class Success(
            val hasVehicle: Boolean,
            val vehicleList: List<CarsItem>,
            val currentVehicle: CarsItem?
        ) : VehicleStatusState()
        /**
         * Holds the caught exception's message, which may be null.
         */
        data class Error(val message: String?) : VehicleStatusState()
    }

    private val _vehicleStatusState = MutableStateFlow<VehicleStatusState>(VehicleStatusState.Loading)
    val vehicleStatusState: StateFlow<VehicleStatusState> = _vehicleStatusState.asStateFlow()

    /** The vehicle the user chose (or the one restored for them), the same as currentVehicle. */
    val selectedVehicle: StateFlow<CarsItem?> get() = currentVehicle

    /** The current vehicle's device, once getLittleDealVehicleDetail has loaded its detail. */
    data class DeviceInfo(val deviceId: String)

    /**
     * Null until a detail load succeeds. A Success with null data sets it back to null, and an
     * Error leaves the previous value in place.
     */
    private val _deviceInfo = MutableStateFlow<DeviceInfo?>(null)
    val deviceInfo: StateFlow<DeviceInfo?> = _deviceInfo.asStateFlow()

    /** Page addresses to open, each once (no replay, so a page is not opened again on return). */
    private val _dataRechargeH5Url = MutableSharedFlow<String?>()
    /**
     * With no replay and no buffer, emit suspends until the active collectors take the value; if
     * nothing is collecting, the url is dropped.
     */
    val dataRechargeH5Url: SharedFlow<String?> = _dataRechargeH5Url
    /**
     * Fed by getH5ByVin, which emits the url of each non-null response.
     */
    private val _authStatusH5Url = MutableSharedFlow<String?>()
    val authStatusH5Url: SharedFlow<String?> = _authStatusH5Url

    /** Messages for the user (showMessage). */
    val errorMessage: SharedFlow<String?> get() = message

    // 请求状态管理
    data class RequestStatus(
        val isStationLoading: Boolean = false,
        val isWorkOrderLoading: Boolean = false,
        val isCombinedLoading: Boolean = false // 是否正在进行组合请求
    )
    /**
     * Shared by getTruckStation and getWorkOrder: each sets only its own loading flag before its
     * request, clears it afterwards and then calls updateLoadingState.
     */
    private val _requestStatus = MutableStateFlow(RequestStatus())
    
    /**
     * 更新数据加载状态
     * 当所有请求都完成时，隐藏加载动画
     */
    private fun updateLoadingState() {
        /**
         * The status is read when the launched coroutine runs, not at the call, so it may already
         * include a flag changed after this call.
         */
        viewModelScope.launch {
            val status = _requestStatus.value
            // Both branches give the same value: loading while either request is in flight.
            // Example: during a combined request the station finishes (false) while the work order
            // is still true, so the animation stays; it hides only when both are false.
            val isLoading = if (status.isCombinedLoading) {
                // 组合请求时，只要有一个在加载就显示加载动画
                status.isStationLoading || status.isWorkOrderLoading
            } else {
                // 单独请求时，检查所有请求的状态
                status.isStationLoading || status.isWorkOrderLoading
            }
            
            if (!isLoading) {
                showLoading(false)
            } else {
                showLoading(true)
            }
        }
    }

    /**
     * 检查车辆绑定状态
     */
    fun checkVehicleBindingStatus() {
        viewModelScope.launch {
            try {
                // 设置检查状态为未完成
                _vehicleBindingChecked.value = false
                // Loading is published before the store is read, so a collector sees Loading and
                // then either Success or Error.
                _vehicleStatusState.value = VehicleStatusState.Loading
                
                try {
                    // A null vehicleData, a null list and an empty list all count as having no
                    // bound vehicle.
                    val vehicleData = LocalVehicleListManager.getVehicleList()
                    val vehicles = vehicleData?.list
                    
                    // 只有当车辆列表存在且不为空时才有绑定车辆
                    val hasVehicles = vehicles != null && vehicles.isNotEmpty()
                    _hasBoundVehicle.value = hasVehicles
                    
                    // 更新车辆列表（确保不为null）
                    if (hasVehicles) {
                        _vehicleList.value = vehicles
                        
                        // 尝试恢复当前选中的车辆
                        val currentVehicle = LocalVehicleListManager.getCurrentVehicle()
                        // The saved vehicle is kept only if the fresh list contains it by CarsItem
                        // equality. Otherwise the first vehicle becomes current and is saved back,
                        // so the store and this ViewModel name the same vehicle.
                        if (currentVehicle != null && vehicles.contains(currentVehicle)) {
                            _currentVehicle.value = currentVehicle
                        } else {
                            // 如果当前选中的车辆不在列表中，选择第一辆车
                            val firstVehicle = vehicles.firstOrNull()
                            firstVehicle?.let {
                                LocalVehicleListManager.saveCurrentVehicle(it)
                            }
                            _currentVehicle.value = firstVehicle
                        }
                    } else {
                        // 车辆列表为空时，设置为空列表
                        _vehicleList.value = emptyList()
                        _currentVehicle.value = null
                    }
                    // orEmpty turns a null list into an empty one for Success. The current vehicle
                    // is read back from the flow that was just written.
                    _vehicleStatusState.value = VehicleStatusState.Success(hasVehicles, vehicles.orEmpty(), _currentVehicle.value)
                } catch (e: Exception) {
                    // 出现异常时设置默认状态
                    _hasBoundVehicle.value = false
                    // An exception from the store resets all three vehicle flows to the no-vehicle
                    // state before handleError runs.
                    _vehicleList.value = emptyList()
                    _currentVehicle.value = null
                    _vehicleStatusState.value = VehicleStatusState.Error(e.message)
                    handleError(e)
                }
            } finally {
                // 检查完成，设置为已完成
                _vehicleBindingChecked.value = true
            }
        }
    }

    /**
     * 获取当前车牌号
     */
    fun getCurrentVehiclePlate(): String {
        // Returns an empty string when no vehicle is selected.
        return _currentVehicle.value?.carNumber ?: ""
    }

    /**
     * Loads the current vehicle's detail and publishes its device (deviceInfo). Without a current
     * vehicle nothing is asked.
     */
    fun getLittleDealVehicleDetail() {
        // The vehicle is captured before launching, so the request is made for the vehicle that
        // was current at the call, even if the selection changes while it runs.
        val vehicle = _currentVehicle.value ?: return
        viewModelScope.launch {
            when (val result = carRepository.getUserCarDetail(vehicle.carId)) {
                is BaseResponse.Success -> {
                    // The device id is taken from the detail's chassisNum.
                    _deviceInfo.value = result.data?.let { DeviceInfo(it.chassisNum) }
                }
                is BaseResponse.Error -> LogUtils.d(result.error.message)
                else -> {}
            }
        }
    }

    /**
     * 获取数据充值H5链接
     * 点击流量充值时，直接传入手机号和VIN码
     */
    fun getDataRechargeH5Url(context: Context, phone: String, vin: String) {
        viewModelScope.launch {
            // Only an Error response becomes a user message; other response kinds besides Success
            // are ignored.
            when (val result = repository.getDataRechargeH5Url(phone, vin)) {
                is BaseResponse.Success -> {
                    // When the url is null, no page opens and no message is shown. The service tab
                    // opens the page (dataRechargeH5Url).
                    result.data?.url?.let { url -> _dataRechargeH5Url.emit(url) }
                }

                is BaseResponse.Error -> {
                    showMessage(result.error.message)
                }

                else -> {}
            }
        }
    }

    /**
     * 根据VIN码获取H5页面链接
     * @param carVin 车辆VIN码
     */
    fun getH5ByVin(carVin: String) {
        viewModelScope.launch {
            when (val result = carRepository.getH5ByVin(carVin)) {
                is BaseResponse.Success -> {
                    result.data?.let {
                        // Each emit suspends until the current collectors of that flow take the
                        // value, so authStatusH5Url receives the url only after getH5ByVin's
                        // collectors have received the response.
                        _getH5ByVin.emit(it)
                        _authStatusH5Url.emit(it.url)
                    }
                }

                is BaseResponse.Error -> {
                    showMessage(result.error.message)
                }

                else -> {}
            }
        }
    }

    /**
     * 根据经纬度获取服务网点
     * @param lat 纬度
     * @param lon 经度
     */
    fun getTruckStation(lat: String, lng: String, hasBoundVehicle: Boolean = false) {
        viewModelScope.launch {
            // 设置组合请求状态并显示加载动画
            _requestStatus.value = _requestStatus.value.copy(
                isStationLoading = true,
                // With a bound vehicle the work order is asked for too: a combined request.
                isCombinedLoading = hasBoundVehicle
            )
            // 显示加载动画
            updateLoadingState()
            
            // 使用runCatching捕获所有可能出现的异常和错误
            runCatching {
                // The lng argument is passed as StationForm's lon.
                val form = StationForm(lat = lat, lon = lng)
                repository.truckStation(form)
            }.onSuccess { result ->
                when (result) {
                    is BaseResponse.Success -> {
                        // 处理成功响应
                        val stationItem = result.data?.list?.firstOrNull()
                        // Only the first station in the list is kept; a null or empty list stores
                        // null.
                        _stationInfo.value = stationItem
                        if (stationItem == null) {
                            // 成功但数据为空，静默处理
                            LogUtils.d("暂无服务站数据")
                        }
                    }

                    is BaseResponse.DataNull -> {
                        // 数据为空，静默处理
                        _stationInfo.value = null
                        // For DataNull, Error and unknown responses the station is cleared and the
                        // event is only logged. Only an exception thrown by the request reaches
                        // the user through showMessage.
                        LogUtils.d("暂无服务站数据")
                    }

                    is BaseResponse.Error -> {
                        // 后端返回错误，静默处理
                        _stationInfo.value = null
                        LogUtils.d(result.error.message)
                    }

                    else -> {
                        // 其他未知响应，确保不影响用户体验
                        _stationInfo.value = null
                        LogUtils.d("暂无服务站数据")
                    }
                }
            }.onFailure { exception ->
                // 请求异常时提示错误信息
                val errorMsg = exception.message ?: "网络请求失败"
                // Falls back to a fixed text when the exception carries no message.
                showMessage(errorMsg)
            }
            // runCatching keeps an exception from skipping this step, so the station flag is
            // cleared after both success and failure. Only this flag is cleared, so a work-order
            // flag set by getWorkOrder stays as it is.
            _requestStatus.value = _requestStatus.value.copy(isStationLoading = false)
            updateLoadingState()
        }
    }

    /**
     * 获取工单信息
     */
    fun getWorkOrder(isCombined: Boolean = false) {
        viewModelScope.launch {
            // 检查当前是否有选中的车辆
            val currentVehicle = _currentVehicle.value
            // With no vehicle the held work order is cleared and no request is made. The loading
            // flags are left untouched, so no animation is shown.
            if (currentVehicle == null) {
                _workOrderInfo.value = null
                return@launch
            }
            
            // 设置工单加载状态并显示加载动画
            _requestStatus.value = _requestStatus.value.copy(
                isWorkOrderLoading = true,
                isCombinedLoading = isCombined
            )
            // 显示加载动画
            updateLoadingState()
            
            // 使用runCatching捕获所有可能出现的异常
            runCatching {
                val postForm = ServerWorkOrderForm(carId = currentVehicle.carId)
                // The form uses the carId of the vehicle captured at launch. Example: a request
                // for car A is still pending when the user selects B. A's reply fails the carId
                // check below and is dropped, and B's own request from selectVehicle fills the
                // work order.
                repository.serverWorkOrder(postForm)
            }.onSuccess { result ->
                // A response for a vehicle that is no longer selected is ignored.
                if (_currentVehicle.value?.carId != currentVehicle.carId) return@onSuccess
                // A Success with data replaces the work order. A Success without data and
                // TokenExpired show a message and leave the held work order as it is. Error,
                // DataNull and other responses are only logged.
                when (result) {
                    is BaseResponse.Success -> {
                        // 提取工单详情
                        val workOrderInfo = result.data
                        
                        // 成功则保存工单信息
                        if (workOrderInfo != null) {
                            _workOrderInfo.value = workOrderInfo
                        } else {
                            // 成功但数据为空，提示用户
                            showMessage("订单数据为空")
                        }
                    }

                    is BaseResponse.Error -> {
                        // 后端返回错误，静默处理
                        LogUtils.d(result.error.message)
                    }

                    is BaseResponse.TokenExpired -> {
                        // token过期，提示重新登录
                        showMessage("登录已过期，请重新登录")
                    }

                    is BaseResponse.DataNull -> {
                        // 数据为空，静默处理
                        LogUtils.d("服务模块获取工单为空")
                    }

                    else -> {
                        // 其他未知响应，静默处理
                        LogUtils.d("服务模块获取工单失败")
                    }
                }
            }.onFailure { exception ->
                // 请求异常时提示错误信息
                val errorMsg = exception.message ?: "网络请求失败"
                showMessage(errorMsg)
            }
            // Runs even when the response was dropped as stale or the request threw, so this flag
            // does not stay set.
            _requestStatus.value = _requestStatus.value.copy(isWorkOrderLoading = false)
            updateLoadingState()
        }
    }

    /**
     * 检查是否有进行中的工单
     */
    fun hasActiveWorkOrder(): Boolean {
        // True while any work order from an earlier Success is held. It is cleared when a vehicle
        // is selected or getWorkOrder runs with no selected vehicle.
        return _workOrderInfo.value != null
    }
    
    /**
     * 选择车辆
     */
    fun selectVehicle(vehicle: CarsItem) {
        _currentVehicle.value = vehicle
        // Clearing here makes hasActiveWorkOrder report false until the new vehicle's order
        // arrives from the getWorkOrder call below.
        _workOrderInfo.value = null
        LocalVehicleListManager.saveCurrentVehicle(vehicle)
        // 切换车辆后重新获取工单信息
        getWorkOrder(isCombined = false)
    }
}
