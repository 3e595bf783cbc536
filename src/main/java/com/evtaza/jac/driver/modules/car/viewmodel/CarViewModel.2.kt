package com.evtaza.jac.driver.modules.car.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.ControlResponse
import com.evtaza.jac.driver.network.response.ResponseLocationPermission
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CarViewModel : BaseViewModel() {

    private val carRepository = CarRepository()


    // 车辆详情
    private val _userCarDetail = MutableStateFlow<UserCarDetail?>(null)

    //开启/关闭空调控制
    private val _acModel = MutableStateFlow<ControlResponse?>(null)
    val acModel: StateFlow<ControlResponse?> = _acModel

    //车辆定位权限
    private val _carLocationPermission = MutableSharedFlow<ResponseLocationPermission>()

    // 远程控车结果
    private val _result = MutableStateFlow<String?>(null)
    val result: StateFlow<String?> = _result
    private val _requestError = MutableStateFlow<String?>(null)

    /**
     * 局部 merge：车况详情（KTVehicleStateDetailData）覆盖 UserCarDetail 中同名字段。
     * 车况中为空的字段保留原值；剩余里程只有大于 0 时才覆盖。
     */
    private fun mergeCarStateDetailIntoCarInfo(data: KTVehicleStateDetailData?) {
        if (data == null) return
        // Nothing is merged until a car detail has been loaded; the state detail is dropped in
        // that case.
        val current = _userCarDetail.value ?: return
        try {
            val merged = current.copy(
                ureaLevel = parseDoubleFlexible(data.ureaLevel) ?: current.ureaLevel,
                mileageEngine = parseDoubleFlexible(data.mileageEngine) ?: current.mileageEngine,
                remainingMileage = parseIntFlexible(data.remainingMileage)?.takeIf { it > 0 }
                    ?: current.remainingMileage,
                remainingSOC = parseIntFlexible(data.remainingSOC) ?: current.remainingSOC,
                coolingWaterTem = parseStringFlexible(data.coolingWaterTem) ?: current.coolingWaterTem,
                fuelPercent = parseStringFlexible(data.fuelPercent) ?: current.fuelPercent,
                chargingStatus = parseIntFlexible(data.chargingStatus) ?: current.chargingStatus,
                speed = data.speed ?: current.speed,
                fastChargeRate = parseIntFlexible(data.fastChargeRate) ?: current.fastChargeRate,
                rotation = parseStringFlexible(data.rotation) ?: current.rotation,
                location = data.location ?: current.location,
                airModelState = data.airModelState ?: current.airModelState
            )
            // Written only after the whole copy succeeds, so a parse failure leaves the previous
            // detail untouched.
            _userCarDetail.value = merged
        } catch (t: Throwable) {
            // 局部 merge 失败不影响原数据
            android.util.Log.w("CarViewModel", "mergeCarStateDetailIntoCarInfo skipped: ${t.message}")
        }
    }

    // 远程控车结果分发
    private fun notifyControlResult(value: String?) {
        // 分别在改对象 和不改对象的时候 都能触发
        _result.value = null
        _result.value = value
    }
    // 请求失败通知
    private fun notifyRequestError() {
        // 分别在改对象 和不改对象的时候 都能触发
        _requestError.value = null
        _requestError.value = "error"
    }

    private fun parseDoubleFlexible(value: Any?): Double? {
        return when (value) {
            null -> null
            is Number -> value.toDouble()
            is String -> value.trim().takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }?.toDoubleOrNull()
            else -> value.toString().toDoubleOrNull()
        }
    }

    private fun parseIntFlexible(value: Any?): Int? {
        return when (value) {
            null -> null
            is Number -> value.toInt()
            is String -> value.trim().takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }?.let {
                // Decimal strings are truncated, e.g. "12.7" fails toIntOrNull, parses as 12.7 and
                // becomes 12.
                it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt()
            }
            else -> value.toString().toIntOrNull()
        }
    }

    private fun parseStringFlexible(value: Any?): String? =
        when (value) {
            null -> null
            is String -> value.takeIf { !it.isBlank() && !it.equals("null", ignoreCase = true) }
            else -> value.toString().takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
        }

    private fun preserveCurrentRemainingMileage(detail: UserCarDetail?): UserCarDetail? {
        detail ?: return null
        // A null or non-positive incoming mileage may be replaced by the held value, but only for
        // the same vehicle. For example, incoming 0 with a held value of 320 for the same vehicle
        // gives 320.
        val incomingRemainingMileage = detail.remainingMileage ?: 0
        if (incomingRemainingMileage > 0) return detail
        val current = _userCarDetail.value ?: return detail
        val currentRemainingMileage = current.remainingMileage?.takeIf { it > 0 } ?: return detail
        if (!isSameVehicleDetail(current, detail)) return detail
        return try {
            detail.copy(remainingMileage = currentRemainingMileage)
        } catch (t: Throwable) {
            android.util.Log.w("CarViewModel", "preserveCurrentRemainingMileage skipped: ${t.message}")
            detail
        }
    }

    /**
     * 查询车辆定位权限
     */
    private suspend fun queryCarLocationPermission(
        vin: String,
        tbCar: String
    ) {
        when (val result = carRepository.queryCarLocationPermission(vin, tbCar)) {
            is BaseResponse.Success -> {
                // A success without data emits nothing. Error and other results emit an empty
                // permission object so collectors still get an answer.
                result.data?.let {
                    _carLocationPermission.emit(it)
                }
            }

            is BaseResponse.Error -> {
                _carLocationPermission.emit(ResponseLocationPermission())
            }

            else -> {
                _carLocationPermission.emit(ResponseLocationPermission())
            }
        }
    }


    private fun updateUserCarDetail(newDetail: UserCarDetail?) {
        _userCarDetail.value = preserveCurrentRemainingMileage(newDetail)
    }

    /**
     * 空调控制
     */
    fun acModel(carAttr: Int, location: Any?, mode: String, vin: String?) {
        val controlVin = vin.orEmpty().trim()
        // Rejected before any request; the error is still signalled so a waiting UI can end its
        // pending state.
        if (controlVin.isEmpty()) {
            ToastUtil.showShort("车辆信息加载中，请稍后再试")
            notifyRequestError()
            return
        }
        viewModelScope.launch {
            when (val result = carRepository.acModel(carAttr, location, mode, controlVin)) {
                is BaseResponse.Success -> {
                    // Cleared first so a response equal to the previous one still counts as a new
                    // state and reaches collectors.
                    _acModel.value = null
                    _acModel.value = result.data
                }

                is BaseResponse.Error -> {
                    ToastUtil.showShort("远程控车失败${result.error}")
                    Log.d("TAG---","远程控车失败:${result.error}")
                    notifyRequestError()
                }

                else -> {
                    notifyRequestError()
                }
            }
        }
    }

    /**
     * 里程加积分
     */
    fun addMileageIntegral(
        ucId: String,
        vin: String,
        carId: String,
        mileage: String,
        score: Int
    ) {
        viewModelScope.launch {
            when (val result = carRepository.addMileageIntegral(ucId, vin, carId, mileage, score)) {
                is BaseResponse.Success -> {
                    handleAddMileageIntegralSuccess(ucId, vin, carId, result.data)
                }

                is BaseResponse.CodeSuccess, is BaseResponse.DataNull -> {
                    handleAddMileageIntegralSuccess(ucId, vin, carId, null)
                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                    _requestError.value = "error"
                }

                else -> {
                    // 其他状态不处理
                }
            }
        }
    }

}
