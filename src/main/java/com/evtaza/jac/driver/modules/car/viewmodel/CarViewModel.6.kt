package com.evtaza.jac.driver.modules.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse
import com.evtaza.jac.driver.network.response.ControlResponse
import com.evtaza.jac.driver.network.response.OtaUpdateDetailResponse
import com.evtaza.jac.driver.network.response.OtaUpgradeOpResponse
import com.evtaza.jac.driver.network.response.SpeedLimitHistoryResponse
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.evtaza.jac.driver.network.response.UserCars
import com.evtaza.jac.driver.network.response.UserInfoResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// This file shows part 6 of the CarViewModel class: the OTA update detail, user info,
// off-AC control and OTA operation and confirmation requests, with their shared state.
// Used here, declared in other parts:
//   private fun notifyRequestError()
class CarViewModel(
    private val carRepository: CarRepository
) : BaseViewModel() {

    private val _userCarList = MutableStateFlow(UserCars())
    val userCarList: StateFlow<UserCars> = _userCarList

    private val _vehicleStateDetail = MutableStateFlow<KTVehicleStateDetailData?>(null)
    val vehicleStateDetail: StateFlow<KTVehicleStateDetailData?> = _vehicleStateDetail

    private val _userCarDetail = MutableStateFlow<UserCarDetail?>(null)
    val userCarDetail: StateFlow<UserCarDetail?> = _userCarDetail

    private val _window = MutableStateFlow<ControlResponse?>(null)
    val window: StateFlow<ControlResponse?> = _window

    private val _offAcModel = MutableStateFlow<ControlResponse?>(null)
    val offAcModel: StateFlow<ControlResponse?> = _offAcModel

    // 车辆远控权限信息
    private val _permissionResponse = MutableStateFlow<CarRemotePermissionResponse?>(null)
    val permissionResponse: StateFlow<CarRemotePermissionResponse?> = _permissionResponse

    // 刷新底部蓝牙按钮信息
    private val _refreshBlueBtns = MutableSharedFlow<Boolean>(replay = 1)
    val refreshBlueBtns: SharedFlow<Boolean> = _refreshBlueBtns

    // 网络请求结果
    private val _result = MutableStateFlow("")
    val result: StateFlow<String> = _result

    // 网络请求结果
    private val _requestError = MutableStateFlow("")
    val requestError: StateFlow<String> = _requestError

    // 用户完整信息
    private val _userInfo = MutableStateFlow<UserInfoResponse?>(null)
    val userInfo: StateFlow<UserInfoResponse?> = _userInfo

    private val _updateDetail = MutableStateFlow<OtaUpdateDetailResponse?>(null)
    var updateDetail: StateFlow<OtaUpdateDetailResponse?> = _updateDetail

    private val _updateOp = MutableStateFlow<OtaUpgradeOpResponse?>(null)
    var updateOp: StateFlow<OtaUpgradeOpResponse?> = _updateOp

    // 限速记录
    private val _speedLimitHistory = MutableStateFlow<SpeedLimitHistoryResponse?>(null)
    val speedLimitHistory: StateFlow<SpeedLimitHistoryResponse?> = _speedLimitHistory

    /**
     * 获取用户信息：先使用本地缓存，再从网络刷新
     */
    fun getUsetInfo() {
        // The cached value is shown at once, and the network result replaces it. If the network
        // call fails, the cached value stays.
        val cachedUserInfo = carRepository.getCachedUserInfo(UserCommon.userId)
        if (cachedUserInfo is BaseResponse.Success) {
            _userInfo.value = cachedUserInfo.data
        }
        viewModelScope.launch {
            when (val response = carRepository.getUserInfo(UserCommon.userId)) {
                is BaseResponse.Success -> {
                    _userInfo.value = response.data
                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorToast(response, ToastUtil)
                    // The same string is set on every failure. StateFlow emits only when the value
                    // changes, so a second failure shows up only if the value was reset in
                    // between.
                    _requestError.value = "error"
                }
            }
        }
    }

    fun offAcModel(carAttr: Int, location: Any?, controlVin: String?) {
        // A null or whitespace-only VIN becomes empty and stops here before any request is made.
        val vin = controlVin?.trim() ?: ""
        if (vin.isEmpty()) {
            ToastUtil.showShort("车辆信息加载中，请稍后再试")
            notifyRequestError()
            return
        }
        viewModelScope.launch {
            when (val response = carRepository.offAcModel(carAttr, location, vin)) {
                is BaseResponse.Success -> {
                    // Resetting to null first means a response equal to the previous one still
                    // changes the value, since StateFlow ignores a set that equals its current
                    // value.
                    _offAcModel.value = null
                    _offAcModel.value = response.data
                }

                is BaseResponse.Error -> {
                    ToastUtil.showShort("远程控车失败")

                    notifyRequestError()
                }

                else -> {
                    notifyRequestError()
                }
            }
        }
    }

    /**
     * 获取OTA更新详情
     */
    fun getOtaUpdateDetailCompletion(carVin: String?, complet: () -> Unit) {
        // Cleared before the request, so the previous detail is not kept while this VIN loads or
        // after it fails. complet runs only on success.
        _updateDetail.value = null
        viewModelScope.launch {
            try {
                when (val response =
                    carRepository.getOtaUpdateDetail(carVin)
                ) {
                    is BaseResponse.Success -> {
                        _updateDetail.value = response.data
                        complet()
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)

                        _requestError.value = "error"
                    }
                }
            } catch (e: Exception) {

            }
        }
    }
    /**
     * 执行OTA更新
     */
    fun otaOp(taskId: String, vin: String?, complet: () -> Unit) {
        // complet runs on every outcome, including a thrown exception, so the caller is always
        // called back.
        viewModelScope.launch {
            try {
                when (val response = carRepository.otaOp(taskId, vin)) {
                    is BaseResponse.Success -> {
                        // Reset to null first for the same reason, so an equal response still
                        // changes the value.
                        _updateOp.value = null
                        _updateOp.value = response.data
                        complet()
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)

                        _requestError.value = "error"
                        complet()
                    }

                    else -> {
                        complet()
                    }
                }
            } catch (e: Exception) {
                complet()
            }
        }
    }

    fun otaconfirmRsp(
        sessionId: String?,
        taskId: String,
        vin: String?,
        complet: (String?) -> Unit
    ) {
        // complet gets the response data on success and null on any error, other result or
        // exception.
        viewModelScope.launch {
            try {
                when (val response =
                    carRepository.otaconfirmRsp(sessionId, taskId, vin)) {
                    is BaseResponse.Success -> {

                        complet(response.data)
                    }

                    is BaseResponse.Error -> {
                        _requestError.value = "error"
                        complet(null)
                    }

                    else -> {
                        complet(null)
                    }
                }
            } catch (e: Exception) {
                complet(null)
            }
        }
    }
}
