/*
 * Loads the cars offered for a maintenance appointment and submits an appointment, publishing
 * results to the UI through read-only StateFlows. Both operations launch in viewModelScope, show
 * the loading indicator, clear errorMessage and then await a repository call. Each BaseResponse
 * variant is mapped to state updates and messages, and thrown exceptions are caught and reported
 * the same way. errorMessage is shared by both operations, so it holds whichever failure came
 * last.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.AppointmentCarsForm
import com.evtaza.jac.driver.network.request.AppointmentMaintenanceForm
import com.evtaza.jac.driver.network.response.AppointMaintenanceResponse
import com.evtaza.jac.driver.network.response.AppointmentCarItem
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.LogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MaintenanceAppointmentViewModel(
    private val repository: ServerRepository
) : BaseViewModel() {

    /**
     * Starts empty. getCarList replaces it on Success (null data becomes an empty list) and on
     * DataNull, and leaves it unchanged on Error, other responses and exceptions.
     */
    private val _carList = MutableStateFlow<List<AppointmentCarItem>>(emptyList())
    val carList: StateFlow<List<AppointmentCarItem>> = _carList.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Non-null only after a Success whose data is non-null; every submitAppointment call resets it
     * to null before the request.
     */
    private val _submitSuccess = MutableStateFlow<AppointMaintenanceResponse?>(null)
    val submitSuccess: StateFlow<AppointMaintenanceResponse?> = _submitSuccess.asStateFlow()

    /**
     * A StateFlow hands its current value to each new collector, so a stored success would be
     * delivered again until this resets it.
     */
    fun clearSubmitSuccess() {
        _submitSuccess.value = null
    }

    fun submitAppointment(form: AppointmentMaintenanceForm) {
        viewModelScope.launch {
            showLoading(true)
            _errorMessage.value = null
            // Cleared before the request so an earlier success is not read as the result of this
            // submission.
            _submitSuccess.value = null

            runCatching {
                repository.appointmentMaintenance(form)
            }.onSuccess { response ->
                when (response) {
                    is BaseResponse.Success -> {
                        val data = response.data
                        // A Success carrying null data is reported as a failure rather than
                        // stored.
                        if (data != null) {
                            _submitSuccess.value = data
                            showMessage("预约成功")
                            LogUtils.d("预约成功: ${data.woCode}")
                        } else {
                            _errorMessage.value = "预约失败"
                            showMessage("预约失败")
                        }
                    }

                    is BaseResponse.Error -> {
                        // If the error has no message, the generic failure text is used instead.
                        val errorMsg = response.error.message ?: "预约失败"
                        _errorMessage.value = errorMsg
                        LogUtils.d(errorMsg)
                        showMessage(errorMsg)
                    }

                    is BaseResponse.DataNull -> {
                        _errorMessage.value = "预约失败"
                        showMessage("预约失败")
                    }

                    else -> {
                        _errorMessage.value = "预约失败"
                        showMessage("预约失败")
                    }
                }
            }.onFailure { e ->
                _errorMessage.value = e.message ?: "网络请求失败"
                showMessage(e.message ?: "网络请求失败")
                LogUtils.d("预约异常: ${e.message}")
            }

            // runCatching does not rethrow, so this runs after either the success or the failure
            // branch and the indicator is hidden in both cases.
            showLoading(false)
        }
    }

    fun getCarList(
        keyword: String? = null
    ) {
        viewModelScope.launch {
            showLoading(true)
            _errorMessage.value = null

            runCatching {
                // A null keyword is passed through unchanged; the default call sends null.
                val form = AppointmentCarsForm(keyword)
                repository.appointmentCars(form)
            }.onSuccess { response ->
                when (response) {
                    is BaseResponse.Success -> {
                        val carList = response.data
                        // Null data clears the list instead of keeping the previous results.
                        _carList.value = carList ?: emptyList()
                        if (carList != null) {
                            LogUtils.d("获取车辆列表成功: ${carList.size}条")
                        } else {
                            LogUtils.d("车辆列表为空")
                        }
                    }

                    is BaseResponse.Error -> {
                        val errorMsg = response.error.message ?:"获取车辆列表失败"
                        _errorMessage.value = errorMsg
                        LogUtils.d(errorMsg)
                        showMessage(errorMsg)
                    }

                    is BaseResponse.DataNull -> {
                        _carList.value = emptyList()
                        LogUtils.d("车辆列表为空")
                    }

                    else -> {
                        _errorMessage.value = "获取车辆列表失败"
                        LogUtils.d("获取车辆列表失败")
                    }
                }
            }.onFailure { e ->
                _errorMessage.value = e.message ?: "网络请求失败"
                showMessage(e.message ?: "网络请求失败")
                LogUtils.d("获取车辆列表异常: ${e.message}")
            }

            showLoading(false)
        }
    }
}
