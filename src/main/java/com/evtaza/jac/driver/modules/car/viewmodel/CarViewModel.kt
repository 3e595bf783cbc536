package com.evtaza.jac.driver.modules.car.viewmodel

import android.util.Log
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.network.response.AddMileageIntegralResponse
import com.evtaza.jac.driver.network.response.AuthorizedCars
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CarBannerResponse
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse
import com.evtaza.jac.driver.network.response.ChargeHistoryResponse
import com.evtaza.jac.driver.network.response.ControlResponse
import com.evtaza.jac.driver.network.response.EnergyStatisticsResponse
import com.evtaza.jac.driver.network.response.H5ByVinResponse
import com.evtaza.jac.driver.network.response.OtaConfirmAppResponse
import com.evtaza.jac.driver.network.response.OtaUpdateDetailResponse
import com.evtaza.jac.driver.network.response.OtaUpgradeOpResponse
import com.evtaza.jac.driver.network.response.QueryMileageIntegralStatusResponse
import com.evtaza.jac.driver.network.response.QueryNotificationMsgResponse
import com.evtaza.jac.driver.network.response.ResponseLocationPermission
import com.evtaza.jac.driver.network.response.SpeedLimitHistoryResponse
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.evtaza.jac.driver.network.response.UserCars
import com.evtaza.jac.driver.network.response.UserInfoResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds one StateFlow or SharedFlow per screen request. Each public flow is a read-only view of
 * its private mutable backing field.
 */
class CarViewModel(
    private val carRepository: CarRepository,
    private val vehicleStateDetailRepository: KTVehicleStateDetailRepository
) : BaseViewModel() {

    private val _userCarList = MutableStateFlow<UserCars?>(null)
    val userCarList: StateFlow<UserCars?> = _userCarList

    private val _vehicleStateDetail = MutableStateFlow<KTVehicleStateDetailData?>(null)
    val vehicleStateDetail: StateFlow<KTVehicleStateDetailData?> = _vehicleStateDetail

    private val _userCarDetail = MutableStateFlow<UserCarDetail?>(null)
    val userCarDetail: StateFlow<UserCarDetail?> = _userCarDetail

    private val _getH5ByVin = MutableStateFlow<H5ByVinResponse?>(null)
    val getH5ByVin: StateFlow<H5ByVinResponse?> = _getH5ByVin

    private val _getCarBannerResponse = MutableStateFlow<CarBannerResponse?>(null)
    val getCarBannerResponse: StateFlow<CarBannerResponse?> = _getCarBannerResponse

    private val _door = MutableStateFlow<ControlResponse?>(null)
    val door: StateFlow<ControlResponse?> = _door

    private val _window = MutableStateFlow<ControlResponse?>(null)
    val window: StateFlow<ControlResponse?> = _window

    private val _findCar = MutableStateFlow<ControlResponse?>(null)
    val findCar: StateFlow<ControlResponse?> = _findCar

    private val _acModel = MutableStateFlow<ControlResponse?>(null)
    val acModel: StateFlow<ControlResponse?> = _acModel

    private val _offAcModel = MutableStateFlow<ControlResponse?>(null)
    val offAcModel: StateFlow<ControlResponse?> = _offAcModel

    /**
     * This flow has no replay. A permission result emitted while nothing is collecting is lost,
     * not cached for later collectors.
     */
    private val _carLocationPermission = MutableSharedFlow<ResponseLocationPermission>()
    val carLocationPermission: SharedFlow<ResponseLocationPermission> = _carLocationPermission

    private val _permissionResponse = MutableStateFlow<CarRemotePermissionResponse?>(null)
    val permissionResponse: StateFlow<CarRemotePermissionResponse?> = _permissionResponse

    /**
     * Like the permission flow, refresh signals here are not replayed to late collectors.
     */
    private val _refreshBlueBtns = MutableSharedFlow<Boolean>()
    val refreshBlueBtns: SharedFlow<Boolean> = _refreshBlueBtns

    /**
     * Because this is a StateFlow, emitting the same string twice in a row notifies collectors
     * only once.
     */
    private val _result = MutableStateFlow<String?>(null)
    val result: StateFlow<String?> = _result

    private val _requestError = MutableStateFlow<String?>(null)
    val requestError: StateFlow<String?> = _requestError

    private val _userInfo = MutableStateFlow<UserInfoResponse?>(null)
    val userInfo: StateFlow<UserInfoResponse?> = _userInfo

    private val _confirmUpgrade = MutableStateFlow<OtaConfirmAppResponse?>(null)
    /**
     * Outside code can read this flow but cannot reassign it. Reassigning it inside the class
     * would leave existing collectors on the old flow.
     */
    var confirmUpgrade: StateFlow<OtaConfirmAppResponse?> = _confirmUpgrade
        private set

    private val _updateDetail = MutableStateFlow<OtaUpdateDetailResponse?>(null)
    var updateDetail: StateFlow<OtaUpdateDetailResponse?> = _updateDetail
        private set

    private val _updateOp = MutableStateFlow<OtaUpgradeOpResponse?>(null)
    var updateOp: StateFlow<OtaUpgradeOpResponse?> = _updateOp
        private set

    private val _energyStatistics = MutableStateFlow<EnergyStatisticsResponse?>(null)
    var energyStatistics: StateFlow<EnergyStatisticsResponse?> = _energyStatistics
        private set

    private val _notUpgrade = MutableStateFlow<String?>(null)
    var notUpgrade: StateFlow<String?> = _notUpgrade
        private set

    private val _authorizedCarList = MutableStateFlow<UserCars?>(null)
    val authorizedCarList: StateFlow<UserCars?> = _authorizedCarList

    private val _authorizedCarPrList = MutableStateFlow<AuthorizedCars?>(null)
    val authorizedCarPrList: StateFlow<AuthorizedCars?> = _authorizedCarPrList

    private val _authorizedCarPrDetail = MutableStateFlow<CarControlDetailResponse?>(null)
    val authorizedCarPrDetail: StateFlow<CarControlDetailResponse?> = _authorizedCarPrDetail

    private val _mileageIntegralStatus = MutableStateFlow<QueryMileageIntegralStatusResponse?>(null)
    val mileageIntegralStatus: StateFlow<QueryMileageIntegralStatusResponse?> = _mileageIntegralStatus

    private val _addMileageIntegralResult = MutableStateFlow<AddMileageIntegralResponse?>(null)
    val addMileageIntegralResult: StateFlow<AddMileageIntegralResponse?> = _addMileageIntegralResult

    private val _notificationMsg = MutableStateFlow<QueryNotificationMsgResponse?>(null)
    val notificationMsg: StateFlow<QueryNotificationMsgResponse?> = _notificationMsg

    private val _speedLimitHistory = MutableStateFlow<SpeedLimitHistoryResponse?>(null)
    val speedLimitHistory: StateFlow<SpeedLimitHistoryResponse?> = _speedLimitHistory

    private val _chargeHistory = MutableStateFlow<ChargeHistoryResponse?>(null)
    val chargeHistory: StateFlow<ChargeHistoryResponse?> = _chargeHistory

    private var pollingJob: Job? = null
    private var stateDetailPollingJob: Job? = null
    // 轮询车辆的 VIN，用于切换车辆时丢弃旧响应
    private var currentPollingVin: String? = null
    // 轮询车辆的 gatewayType
    private var currentPollingGatewayType: Int = 0
    // 最近一次用于 carRemotePermission 的 carId
    private var latestPermissionCarId: String? = null
    // 车辆状态详情独立轮询间隔（15秒）
    private val stateDetailPollingIntervalMs = 15_000L

    /**
     * 单次拉取车辆状态详情并合并到 vehicleInfo
     *
     * - 拉取过程中切换了车辆 → VIN 比对不一致时丢弃
     * - 失败只写 Log，无 UI 通知
     */
    private suspend fun fetchAndMergeVehicleStateDetail(vin: String, gatewayType: Int) {
        // Any response that is neither Success nor Error falls to the empty branch and changes
        // nothing.
        when (val response = vehicleStateDetailRepository.getVehicleStateDetail(vin, gatewayType)) {
            is BaseResponse.Success -> {
                // The stored detail and the merged car info are updated together or not at all, so
                // they always describe the same VIN.
                if (vin == currentPollingVin) {
                    _vehicleStateDetail.value = response.data
                    mergeCarStateDetailIntoCarInfo(response.data)
                }
            }
            is BaseResponse.Error -> {
                // On failure the previous detail stays in the flows, so the UI keeps showing the
                // last good state.
                Log.w("CarViewModel", "carStateDetail fetch failed: " + response.error.message)
            }
            else -> {}
        }
    }

    private fun handleAddMileageIntegralSuccess(
        userId: String,
        carId: String,
        vin: String,
        response: AddMileageIntegralResponse?
    ) {
        // Clears the repository's cached status first, so the next status query cannot return the
        // value from before this add.
        carRepository.clearCachedMileageIntegralStatus(userId, carId, vin)
        val status = _mileageIntegralStatus.value
        // Keeps the first two fields of the current status and sets the next two to 1 and 0. If no
        // status has loaded yet, it stays null.
        _mileageIntegralStatus.value = status?.copy(status.component1(), status.component2(), 1, 0)
        // 先置空，保证相同结果也会再次通知收集方
        _addMileageIntegralResult.value = null
        // A null response is replaced with a default instance, so collectors always see a non-null
        // value after a successful add.
        _addMileageIntegralResult.value = response ?: AddMileageIntegralResponse()
    }

    // 两端都有 carId 时按 carId 比较，否则按车架号（缺失时用 VIN）比较
    private fun isSameVehicleDetail(first: UserCarDetail, second: UserCarDetail): Boolean {
        val firstCarId = first.carId ?: ""
        val secondCarId = second.carId ?: ""
        // A carId present on only one side is ignored, not treated as a mismatch.
        if (firstCarId.isNotBlank() && secondCarId.isNotBlank()) {
            return firstCarId == secondCarId
        }
        val firstKey = (first.chassisNum ?: "").ifBlank { first.vin ?: "" }
        val secondKey = (second.chassisNum ?: "").ifBlank { second.vin ?: "" }
        // Blank keys never match. Two details with no carId, chassis number or VIN are treated as
        // different vehicles. For example, carId "A" against a blank carId falls through to this
        // check, and chassis "X1" then matches "X1".
        return firstKey.isNotBlank() && firstKey == secondKey
    }
}
