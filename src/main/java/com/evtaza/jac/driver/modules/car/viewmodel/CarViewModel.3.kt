package com.evtaza.jac.driver.modules.car.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.network.response.AddMileageIntegralResponse
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.network.response.ControlResponse
import com.evtaza.jac.driver.network.response.UserCars
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CarViewModel : BaseViewModel() {
    private val carRepository: CarRepository = CarRepository()
    private val _userCarList: MutableStateFlow<UserCars?> = MutableStateFlow(null)
    val userCarList = _userCarList.asStateFlow()
    val authorizedCarList = _owningStateFlow.asStateFlow()

    private val _addMileageIntegralResult = MutableStateFlow<AddMileageIntegralResponse?>(null)
    val addMileageIntegralResult = _addMileageIntegralResult.asStateFlow()
    /**
     * Results are kept in StateFlows, which replay their value to new collectors; consuming resets
     * to null so one result is not handled twice.
     */
    fun consumeAddMileageIntegralResult() {
        _addMileageIntegralResult.value = null
    }

    fun addValidCars() {
        authorizedCarList.value?.list?.let { list ->

            val carItems = mutableListOf<CarsItem>()
            list.forEach { carItem ->
                if (carItem.status == 0) {
                    carItems.add(carItem)
                }
            }
            // This return leaves addValidCars entirely, because let is inline, so the run branch
            // is skipped too and nothing is saved when no car has status 0.
            if (carItems.isEmpty()) {
                return
            }
            if (_userCarList.value?.list == null) {//列表为空时直接使用已授权的车辆数据
                // With no current list, both count fields are the number of status-0 cars, and
                // missing fields fall back to "", 0 or "0".
                _userCarList.value = UserCars(authorizedCarList.value!!.deliveryStatus, carItems, carItems.size, authorizedCarList.value?.orderStatusMessage ?: "", authorizedCarList.value?.page_total?:0, carItems.size, authorizedCarList.value?.totalMileage ?: "0",  authorizedCarList.value?.appDigitalKeyNum ?: 0)
            } else {
                val carItemList = _userCarList.value!!.list?.plus(carItems)
                val userCars = _userCarList.value!!
                // Counts are recomputed over the merged list. For example, 3 existing cars (2 with
                // status 0) plus 2 new valid ones give a status-0 count of 4 and a size of 5.
                _userCarList.value = UserCars(userCars.deliveryStatus, carItemList, carItemList?.count { it.status == 0 } ?: 0, userCars.orderStatusMessage, userCars.page_total, carItemList?.size ?: 0, userCars.totalMileage, userCars.appDigitalKeyNum)
            }
            // The stored list is cleared before the current one is written.
            LocalVehicleListManager.saveVehicleList(null)
            LocalVehicleListManager.saveVehicleList(_userCarList.value)
        } ?: run {
            LocalVehicleListManager.saveVehicleList(null)
            LocalVehicleListManager.saveVehicleList(_userCarList.value)
        }
    }

    /**
     * 蓝牙车控记录
     * @param result Int
     * @param type Int
     * @param vin String
     */
    fun bluetoothCarControlRecords(result: Int, type: Int, vin: String) {
        // Blank VINs are skipped, and failures are ignored with no feedback.
        if (vin.isBlank()) return
        viewModelScope.launch {
            try {
                carRepository.bluetoothCarControlRecords(result, type, vin)
            } catch (_: Exception) {}
        }
    }


    //取消预约
    fun cancelAppointment(taskId: String, vin: String, sessionId: String, completion: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // completion runs exactly once on every path; a response that is neither Success
                // nor Error reports false without setting a request error.
                when (val response = carRepository.cancelAppointment(taskId, vin, sessionId)) {
                    is BaseResponse.Success -> completion(true)
                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)
                        _requestError.value = "error"
                        completion(false)
                    }
                    else -> {
                        completion(false)
                    }
                }
            } catch (e: Exception) {
                _requestError.value = "error"
                completion(false)
            }
        }
    }

    private val _result: MutableStateFlow<String?> = MutableStateFlow(null)
    val result: StateFlow<String?> = _result.asStateFlow()
    fun consumeControlResult() {
        _result.value =null
    }

    private val _permissionResponse = MutableStateFlow<CarRemotePermissionResponse?>(null)
    val permissionResponse = _permissionResponse.asStateFlow()
    fun clearCarRemotePermission() {
        _permissionResponse.value = null
    }


    /**
     * 车辆控制相关接口
     */


    private val _door = MutableStateFlow<ControlResponse?>(null)
    val door = _door.asStateFlow()
    fun consumeDoorRequest() {
        _door.value =null
    }

    private val _window = MutableStateFlow<ControlResponse?>(null)
    val window = _window.asStateFlow()
    fun consumeWindowRequest() {
        _window.value =null
    }

    private val _findCar = MutableStateFlow<ControlResponse?>(null)
    val findCar = _findCar.asStateFlow()
    fun consumeFindCarRequest() {
        _findCar.value =null
    }

    private val _acModel = MutableStateFlow<ControlResponse?>(null)
    val acModel = _acModel.asStateFlow()
    fun consumeAcModelRequest() {
        _acModel.value =null
    }

    private val _offAcModel = MutableStateFlow<ControlResponse?>(null)
    val offAcModel = _offAcModel.asStateFlow()
    fun consumeOffAcModelRequest() {
        _offAcModel.value =null
    }

    private val _requestError = MutableStateFlow<String?>(null)
    val requestError = _requestError.asStateFlow()
    fun consumeRequestError() {
        _requestError.value =null
    }
    private fun notifyRequestError() {
        // The value is always the same string, so consumeRequestError must run between failures or
        // the next failure produces no new emission.
        _requestError.value = "error"
    }
    //车门控制
    fun controlDoor(carAttr: Int, location: Any?, operate: Int, vin: String?) {
        // A null or blank VIN fails at once with a toast and a request error, and no request is
        // sent.
        val rawVin = vin ?: ""
        val trimmedVin = rawVin.trim()
        if (trimmedVin.isEmpty()) {
            ToastUtil.showShort("车辆信息加载中，请稍后再试")
            notifyRequestError()
            return
        }
        viewModelScope.launch {
            when (val response = carRepository.controlDoor(carAttr, location, operate, trimmedVin)) {
                is BaseResponse.Success -> {
                    // StateFlow ignores an assignment equal to its current value, so clearing to
                    // null first makes a repeated identical response a fresh change; a collector
                    // that does not run between the two writes can still miss it.
                    _door.value = null
                    _door.value = response.data
                }
                is BaseResponse.Error -> {
                    ToastUtil.showShort("远程控车失败${response.error}")
                    Log.d("TAG---","远程控车失败:${response.error}")
                    notifyRequestError()
                }
                else -> notifyRequestError()
            }
        }
    }
    //车窗控制
    fun controlWindow(carAttr: Int, location: Any?, operate: Int, vin: String?) {
        val rawVin = vin ?: ""
        val trimmedVin = rawVin.trim()
        if (trimmedVin.isEmpty()) {
            ToastUtil.showShort("车辆信息加载中，请稍后再试")
            notifyRequestError()
            return
        }
        viewModelScope.launch {
            when (val response = carRepository.controlWindow(carAttr, location, operate, trimmedVin)) {
                is BaseResponse.Success -> {
                    _window.value = null
                    _window.value = response.data
                }
                is BaseResponse.Error -> {
                    ToastUtil.showShort("远程控车失败${response.error}")
                    Log.d("TAG---","远程控车失败:${response.error}")
                    notifyRequestError()
                }
                else -> notifyRequestError()
            }
        }
    }

}
