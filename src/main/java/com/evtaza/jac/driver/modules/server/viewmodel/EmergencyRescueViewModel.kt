/*
 * Runs the emergency-rescue screen's two server calls, submitting a rescue and loading cars, and
 * publishes the results as StateFlows. Each request runs in viewModelScope and follows the same
 * steps: it shows loading, clears the error, calls the repository inside runCatching, maps each
 * BaseResponse variant to state and a message, then hides loading. errorMessage is shared by both
 * requests, so the request that finished last sets it. submitSuccess stays set after a successful
 * submit until clearSubmitSuccess or the next submit resets it.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.AppointmentCarsForm
import com.evtaza.jac.driver.network.request.EmergencyRescueForm
import com.evtaza.jac.driver.network.response.AppointEmergencyRescueResponse
import com.evtaza.jac.driver.network.response.AppointmentCarItem
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.LogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 紧急救援 ViewModel
 *
 * ## 功能说明
 * 管理紧急救援的创建
 *
 * ## 状态管理
 * - `errorMessage` - 错误信息
 * - `submitSuccess` - 提交成功响应
 */
class EmergencyRescueViewModel(
    private val repository: ServerRepository
) : BaseViewModel() {

    /**
     * Starts empty. An Error variant or a thrown exception leaves the previous list in place,
     * while null data or DataNull empties it.
     */
    private val _carList = MutableStateFlow<List<AppointmentCarItem>>(emptyList())
    val carList: StateFlow<List<AppointmentCarItem>> = _carList.asStateFlow()

    // 错误信息
    private val _errorMessage = MutableStateFlow<String?>(null)
    /**
     * Each request sets this to null when it starts, so a stale error from the other request is
     * cleared.
     */
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    // 提交成功响应
    private val _submitSuccess = MutableStateFlow<AppointEmergencyRescueResponse?>(null)
    /**
     * Holds the last successful submission's response so the UI can read fields such as woCode.
     */
    val submitSuccess: StateFlow<AppointEmergencyRescueResponse?> = _submitSuccess.asStateFlow()

    /**
     * 提交紧急救援
     *
     * @param form 紧急救援表单
     */
    fun submitEmergencyRescue(form: EmergencyRescueForm) {
        viewModelScope.launch {
            showLoading(true)
            _errorMessage.value = null
            // Cleared before the call so that a failed submit does not leave an earlier success
            // visible.
            _submitSuccess.value = null

            // Exceptions thrown by the repository call go to onFailure. Responses the server
            // returns, including errors, go through onSuccess.
            runCatching {
                repository.appointmentEmergencyRescue(form)
            }.onSuccess {
                when (it) {
                    is BaseResponse.Success -> {
                        val response = it.data
                        // A Success that carries null data is handled as a failure, the same way
                        // as DataNull.
                        if (response != null) {
                            _submitSuccess.value = response
                            showMessage("提交救援成功")
                            LogUtils.d("提交救援成功: ${response.woCode}")
                        } else {
                            _errorMessage.value = "提交救援失败"
                            showMessage("提交救援失败")
                        }
                    }
                    is BaseResponse.Error -> {
                        // If the server error has no message, the fixed fallback text is used
                        // instead. The same text goes to state, log and the user message.
                        _errorMessage.value = it.error.message ?: "提交救援失败"
                        LogUtils.d(it.error.message ?: "提交救援失败")
                        showMessage(it.error.message ?: "提交救援失败")
                    }
                    is BaseResponse.DataNull -> {
                        _errorMessage.value = "提交救援失败"
                        showMessage("提交救援失败")
                    }

                    else -> {
                        _errorMessage.value = "提交救援失败"
                        showMessage("提交救援失败")
                    }
                }

            }.onFailure { exception ->
                _errorMessage.value = exception.message ?: "网络请求失败"
                showMessage(exception.message ?: "网络请求失败")
                LogUtils.d("提交救援异常: ${exception.message}")
            }

            // Reached after either branch, so loading is turned off for every result handled
            // above.
            showLoading(false)
        }
    }

    /**
     * 获取车辆列表
     */
    fun getCarList(keyword: String? = null) {
        viewModelScope.launch {
            showLoading(true)
            _errorMessage.value = null
            runCatching {
                // The keyword goes into the form as given, and it may be null.
                repository.appointmentCars(
                    AppointmentCarsForm(
                        keyWord = keyword
                    )
                )
            }.onSuccess {
                when (it) {
                    is BaseResponse.Success -> {
                        val response = it.data
                        if (response != null) {
                            _carList.value = response
                            LogUtils.d("获取车辆列表成功: ${response.size}条")
                        } else {
                            // Null data empties the list quietly, with no error state and no
                            // message.
                            _carList.value = emptyList()
                            LogUtils.d("车辆列表为空")
                        }
                    }
                    is BaseResponse.Error -> {
                        _errorMessage.value = it.error.message ?: "获取车辆列表失败"
                        LogUtils.d(it.error.message ?: "获取车辆列表失败")
                        showMessage(it.error.message ?: "获取车辆列表失败")
                    }

                    is BaseResponse.DataNull -> {
                        _carList.value = emptyList()
                        LogUtils.d("车辆列表为空")
                    }

                    else -> {
                        // Unknown variants set the error state but, unlike submit, show the user
                        // no message.
                        _errorMessage.value = "获取车辆列表失败"
                        LogUtils.d("获取车辆列表失败")
                    }
                }
            }.onFailure { exception ->
                _errorMessage.value = exception.message ?: "网络请求失败"
                showMessage(exception.message ?: "网络请求失败")
                LogUtils.d("获取车辆列表异常: ${exception.message}")
            }
            showLoading(false)
        }
    }

    /**
     * 清除提交成功状态
     */
    fun clearSubmitSuccess() {
        // Call this after the UI has acted on a success, so a later collector does not handle the
        // same response again.
        _submitSuccess.value = null
    }
}
