package com.evtaza.jac.driver.modules.car.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.OtaConfirmAppResponse
import com.evtaza.jac.driver.network.response.OtaUpdateDetailResponse
import com.evtaza.jac.driver.network.response.OtaUpgradeOpResponse
import com.evtaza.jac.driver.network.response.QueryMileageIntegralStatusResponse
import com.evtaza.jac.driver.network.response.QueryNotificationMsgResponse
import com.evtaza.jac.driver.network.response.ResponseLocationPermission
import com.evtaza.jac.driver.network.response.UserInfoResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CarViewModel(private val carRepository: CarRepository) : BaseViewModel() {

    /**
     * No replay, so a permission result is only seen by collectors active when it is emitted. The
     * one-slot buffer lets emit return without waiting on a slow collector.
     */
    private val _carLocationPermission = MutableSharedFlow<ResponseLocationPermission>(extraBufferCapacity = 1)

    /**
     * 请求响应错误 错误信息
     */
    private val _requestError = MutableStateFlow("null")


    /** 远控回调 */
    private val _userInfo = MutableStateFlow(null as UserInfoResponse?)


    /** 更新回调 */
    private val _confirmUpgrade = MutableStateFlow(null as OtaConfirmAppResponse?)
    var confirmUpgrade: StateFlow<OtaConfirmAppResponse?> = _confirmUpgrade.asStateFlow()

    private val _updateDetail = MutableStateFlow(null as OtaUpdateDetailResponse?)


    private val _updateOp = MutableStateFlow(null as OtaUpgradeOpResponse?)

    /** 里程积分活动状态 */
    private val _mileageIntegralStatus = MutableStateFlow(null as QueryMileageIntegralStatusResponse?)

    private val _notificationMsg = MutableStateFlow(null as QueryNotificationMsgResponse?)

    /**
     * The cached value is shown first and the network result replaces it. If the request fails,
     * the cached value stays.
     */
    fun queryMileageIntegralStatus(ucId: String, vin: String, carId: String) {
        // 尝试从缓存获取数据并立即显示
        when (val cachedResponse = carRepository.getCachedMileageIntegralStatus(ucId, vin, carId)) {
            is BaseResponse.Success -> {
                _mileageIntegralStatus.value = cachedResponse.data
            }
            else -> {
                // 缓存未命中，不做处理
            }
        }

        // 网络请求
        viewModelScope.launch {
            // The network request runs even when the cache hit.
            val response = carRepository.queryMileageIntegralStatus(ucId, vin, carId)
            when (response) {
                is BaseResponse.Success -> {
                    _mileageIntegralStatus.value = response.data
                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    _requestError.value = "error"
                }
                else -> {}
            }
        }
    }

    /**
     * Any non-success result clears the message, so a stale one is not left showing.
     */
    fun queryNotificationMsg(vin: String) {
        viewModelScope.launch {
            val response = carRepository.queryNotificationMsg(vin)
            when (response) {
                is BaseResponse.Success -> {
                    _notificationMsg.value = response.data
                }
                is BaseResponse.Error -> {
                    _notificationMsg.value = null
                }
                else -> {
                    _notificationMsg.value = null
                }
            }
        }
    }

    /** 已读保养消息 */
    fun readNotificationMsg(msgId: Int) {
        viewModelScope.launch {
            val response = carRepository.readNotificationMsg(msgId)
            // Only Success and Error are handled. Other response kinds leave the current message
            // as it is.
            when(response){
                is BaseResponse.Success->{
                    // Clearing the message after a successful read hides it from observers.
                    _notificationMsg.value = null
                }
                is BaseResponse.Error->{
                    Log.d("TAG---","已读保养消息失败:${response.error}")
                }
            }
        }
    }

    /**
     * Results are reset before loading so a previous vehicle's OTA data is not shown meanwhile.
     * _updateOp is reset here but not reloaded.
     */
    fun refreshOtaData(carVin: String?) {
        _confirmUpgrade.value = null
        _updateDetail.value = null
        _updateOp.value = null
        viewModelScope.launch {
            try{
                var response = carRepository.refreshConfirmAppoiment(carVin)
                when(response){
                    is BaseResponse.Success->{
                        _confirmUpgrade.value = response.data
                    }
                    is BaseResponse.Error->{
                        ToastUtil.showShort(response.error.message)
                        _requestError.value = "error"
                    }
                    else ->{}
                }

                // This runs only after the confirm request returns. An Error result above does not
                // stop it, but a thrown exception skips it.
                val detailResponse = carRepository.refreshOtaUpdateDetail(carVin)
                when(detailResponse){
                    is BaseResponse.Success->{
                        _updateDetail.value = detailResponse.data
                    }
                    is BaseResponse.Error->{
                        ToastUtil.showShort(detailResponse.error.message)
                        _requestError.value = "error"
                    }
                    else ->{}
                }
            }catch (e:Exception){
                _requestError.value = "error"
            }
        }
    }

    fun remoteOpcode(opcode: String) {
        viewModelScope.launch {
            when(val response = carRepository.remoteOpcode(opcode)) {
                is BaseResponse.Success -> {
                    _userInfo.value = response.data
                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    _requestError.value = "error"
                }

                else -> {
                }
            }
        }
    }

    /**
     * 授权车辆位置权限
     */
    fun requestAuthorizeViehcleLocationPermission(ucid: String, carVin: String) {
        // Success, DataNull and CodeSuccess all count as granted. An Error shows a toast and
        // leaves _requestError unchanged.
        viewModelScope.launch {
            when(val response = carRepository.setCarLocationPermission(ucid, carVin)) {
                is BaseResponse.Success -> {
                    _carLocationPermission.emit(ResponseLocationPermission(null, true))
                    ToastUtil.showShort("授权成功")
                }
                is BaseResponse.DataNull -> {
                    _carLocationPermission.emit(ResponseLocationPermission(null, true))
                    ToastUtil.showShort("授权成功")
                }
                is BaseResponse.CodeSuccess -> {
                    _carLocationPermission.emit(ResponseLocationPermission(null, true))
                    ToastUtil.showShort("授权成功")
                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }

                else -> {}
            }
        }
    }
}
