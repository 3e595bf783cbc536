/*
 * Holds the car screen's state as StateFlows and SharedFlows and fills them from CarRepository and
 * KTVehicleStateDetailRepository inside viewModelScope. Many loaders first publish a cached result
 * synchronously. They then launch a network request that replaces it on success and, on error,
 * shows a toast and sets requestError. Remote-control calls publish their acknowledgement to a
 * per-command flow, while startControlResultPolling polls for the final outcome into result. A
 * separate loop fetches vehicle state every 15 seconds and merges it into userCarDetail. It shares
 * currentPollingVin with the merge, so replies for a car no longer polled are dropped.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.network.response.AddMileageIntegralResponse
import com.evtaza.jac.driver.network.response.AuthorizedCars
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.BaseResponse.DataNull
import com.evtaza.jac.driver.network.response.BaseResponse.Error
import com.evtaza.jac.driver.network.response.BaseResponse.Success
import com.evtaza.jac.driver.network.response.CarBannerResponse
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse
import com.evtaza.jac.driver.network.response.CarsItem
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
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Both repositories come from the caller. vehicleStateDetailRepository serves only the
 * state-detail fetch, and carRepository serves every other request.
 */
class CarViewModel(
    private val carRepository: CarRepository,
    private val vehicleStateDetailRepository: KTVehicleStateDetailRepository
) : BaseViewModel() {

    /**
     * Null until a cached or network car list arrives. getUserCarList and addValidCars are its
     * only writers, and addValidCars appends authorized cars to whatever list is already there.
     */
    private val _userCarList = MutableStateFlow<UserCars?>(null)
    val userCarList: StateFlow<UserCars?> = _userCarList

    /**
     * Written only by fetchAndMergeVehicleStateDetail, for the VIN being polled.
     * stopCarStateDetailPolling resets it to null, so it reads null again after polling stops or
     * switches cars.
     */
    private val _vehicleStateDetail = MutableStateFlow<KTVehicleStateDetailData?>(null)
    val vehicleStateDetail: StateFlow<KTVehicleStateDetailData?> = _vehicleStateDetail

    /**
     * Every full replacement goes through updateUserCarDetail, which can keep a positive remaining
     * mileage. While state polling runs, mergeCarStateDetailIntoCarInfo patches single fields in
     * place.
     */
    private val _userCarDetail = MutableStateFlow<UserCarDetail?>(null)
    val userCarDetail: StateFlow<UserCarDetail?> = _userCarDetail

    private val _getH5ByVin = MutableStateFlow<H5ByVinResponse?>(null)
    val getH5ByVin: StateFlow<H5ByVinResponse?> = _getH5ByVin

    private val _getCarBannerResponse = MutableStateFlow<CarBannerResponse?>(null)
    val getCarBannerResponse: StateFlow<CarBannerResponse?> = _getCarBannerResponse

    /**
     * The door, window, find-car, AC on and AC off flows hold the acknowledgement of their control
     * request. Each is set to null just before new data is written, and its consume method sets it
     * to null again.
     */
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
     * replay = 1 hands the last permission to collectors that subscribe later. Unlike the
     * StateFlows, each emit reaches active collectors even when it equals the previous value.
     */
    private val _carLocationPermission = MutableSharedFlow<ResponseLocationPermission>(replay = 1)
    val carLocationPermission: SharedFlow<ResponseLocationPermission> =
        _carLocationPermission

    private val _permissionResponse = MutableStateFlow<CarRemotePermissionResponse?>(null)
    val permissionResponse: StateFlow<CarRemotePermissionResponse?> = _permissionResponse

    /**
     * Has no replay and no buffer. emit suspends until the current collectors take the value, and
     * a value emitted while nobody collects is dropped.
     */
    private val _refreshBlueBtns = MutableSharedFlow<Boolean>()
    val refreshBlueBtns: SharedFlow<Boolean> = _refreshBlueBtns

    /**
     * Carries the final remote-control outcome written by startControlResultPolling: "200", "718"
     * or "timeout".
     */
    private val _result = MutableStateFlow<String?>(null)
    val result: StateFlow<String?> = _result

    /**
     * Holds "error" after a failed request. Some paths go through notifyRequestError, which writes
     * null first, and others assign "error" directly.
     */
    private val _requestError = MutableStateFlow<String?>(null)
    val requestError: StateFlow<String?> = _requestError

    private val _userInfo = MutableStateFlow<UserInfoResponse?>(null)
    val userInfo: StateFlow<UserInfoResponse?> = _userInfo

    private val _confirmUpgrade = MutableStateFlow<OtaConfirmAppResponse?>(null)
    /**
     * Declared var with a private setter, so only this class could swap the flow object itself.
     * The shown code only changes _confirmUpgrade's value and never reassigns the property.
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

    /**
     * Filled by getAuthorizationCarList and getUserCarList. addValidCars reads it to pick the cars
     * appended to userCarList.
     */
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

    /**
     * Holds the running control-result loop. startControlResultPolling cancels it before starting
     * a new one, so at most one such loop runs at a time.
     */
    private var pollingJob: Job? = null
    /**
     * Holds the state-detail loop. Its isActive flag lets startCarStateDetailPolling skip
     * restarting for an unchanged car.
     */
    private var stateDetailPollingJob: Job? = null
    // 轮询车辆的 VIN，用于切换车辆时丢弃旧响应
    private var currentPollingVin: String? = null
    // 轮询车辆的 gatewayType
    private var currentPollingGatewayType: Int = 0
    // 最近一次用于 carRemotePermission 的 carId
    private var latestPermissionCarId: String? = null
    // 车辆状态详情独立轮询间隔（15秒）
    private val stateDetailPollingIntervalMs = 15_000L


    private val _controlSetFindCar = MutableStateFlow<ControlResponse?>(null)
    private val controlSetFindCar: StateFlow<ControlResponse?> = _controlSetFindCar

    /**
     * 单次拉取车辆状态详情并合并到 vehicleInfo
     *
     * - 拉取过程中切换了车辆 → VIN 比对不一致时丢弃
     * - 失败只写 Log，无 UI 通知
     */
    private suspend fun fetchAndMergeVehicleStateDetail(vin: String, gatewayType: Int) {
        // Success is applied only while vin still equals currentPollingVin. A stop sets that field
        // to null and a restart sets a new VIN, so a reply arriving after either is dropped.
        // Results other than Success and Error are ignored.
        when (val response = vehicleStateDetailRepository.getVehicleStateDetail(vin, gatewayType)) {
            is BaseResponse.Success -> {
                if (vin == currentPollingVin) {
                    _vehicleStateDetail.value = response.data
                    // The merge runs after the detail flow is written. It changes nothing until
                    // userCarDetail has been loaded.
                    mergeCarStateDetailIntoCarInfo(response.data)
                }
            }
            is BaseResponse.Error -> {
                Log.w("CarViewModel", "carStateDetail fetch failed: " + response.error.message)
            }
            else -> {}
        }
    }

    private fun handleAddMileageIntegralSuccess(
        userId: String,
        vin: String,
        carId: String,
        response: AddMileageIntegralResponse?
    ) {
        // Drops the repository's cached status under the same user, VIN and carId triple that
        // queryMileageIntegralStatus reads its cache with.
        carRepository.clearCachedMileageIntegralStatus(userId, vin, carId)
        val status = _mileageIntegralStatus.value
        // Keeps the other fields of the current status and sets receiveStatus to 1 and score to 0.
        // If no status has loaded yet, it stays null.
        _mileageIntegralStatus.value = status?.copy(receiveStatus = 1, score = 0)
        // 先置空，保证相同结果也会再次通知收集方
        _addMileageIntegralResult.value = null
        // A null response, passed on the CodeSuccess and DataNull outcomes or as null Success
        // data, becomes a default AddMileageIntegralResponse, so collectors still receive a
        // non-null value.
        _addMileageIntegralResult.value = response ?: AddMileageIntegralResponse()
    }

    // 两端都有 carId 时按 carId 比较，否则按车架号（缺失时用 VIN）比较
    private fun isSameVehicleDetail(first: UserCarDetail, second: UserCarDetail): Boolean {
        val firstCarId = first.carId ?: ""
        val secondCarId = second.carId ?: ""
        // Example: carIds "12" and "12" give true without looking at chassis numbers. "12" against
        // a blank carId falls through to the keys below.
        if (firstCarId.isNotBlank() && secondCarId.isNotBlank()) {
            return firstCarId == secondCarId
        }
        val firstKey = (first.chassisNum ?: "").ifBlank { first.vin ?: "" }
        val secondKey = (second.chassisNum ?: "").ifBlank { second.vin ?: "" }
        // Example: chassisNum blank with vin "V1" against chassisNum "V1" gives true. Two blank
        // keys give false, so two details without any identifier never count as the same car.
        return firstKey.isNotBlank() && firstKey == secondKey
    }

    /**
     * 局部 merge：车况详情（KTVehicleStateDetailData）覆盖 UserCarDetail 中同名字段。
     * 车况中为空的字段保留原值；剩余里程只有大于 0 时才覆盖。
     */
    private fun mergeCarStateDetailIntoCarInfo(data: KTVehicleStateDetailData?) {
        // With no loaded detail there is nothing to patch. The polled data then stays only in
        // vehicleStateDetail, and a detail loaded later does not pick it up until the next poll.
        if (data == null) return
        val current = _userCarDetail.value ?: return
        try {
            // Example: remainingMileage "350.7" parses to 350 and replaces the current value,
            // while "0", "" or "null" keeps it. speed, location and airModelState are copied raw,
            // and only null falls back to the current value.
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

    /**
     * Example: the Int 12 gives 12.0, and " 7.5 " gives 7.5. "NULL", "   " and "abc" all give
     * null.
     */
    private fun parseDoubleFlexible(value: Any?): Double? {
        return when (value) {
            null -> null
            is Number -> value.toDouble()
            is String -> value.trim().takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }?.toDoubleOrNull()
            else -> value.toString().toDoubleOrNull()
        }
    }

    /**
     * Decimals are truncated toward zero: 12.9 and "12.9" both give 12, and "-3.7" gives -3.
     * Values that are neither String nor Number are parsed with toIntOrNull only, so decimal text
     * from them gives null.
     */
    private fun parseIntFlexible(value: Any?): Int? {
        return when (value) {
            null -> null
            is Number -> value.toInt()
            is String -> value.trim().takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }?.let {
                it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt()
            }
            else -> value.toString().toIntOrNull()
        }
    }

    /**
     * Strings are returned untrimmed, and a blank string or exactly "null" in any letter case
     * gives null. Other values go through toString, so 36 becomes "36".
     */
    private fun parseStringFlexible(value: Any?): String? =
        when (value) {
            null -> null
            is String -> value.takeIf { !it.isBlank() && !it.equals("null", ignoreCase = true) }
            else -> value.toString().takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
        }

    /**
     * Keeps a known positive remaining mileage when a new detail for the same car reports 0 or
     * none. Example: current 320 for carId "12" and incoming 0 for carId "12" gives a copy with
     * 320. An incoming 280 is kept as is. An incoming 0 for another car stays 0.
     */
    private fun preserveCurrentRemainingMileage(detail: UserCarDetail?): UserCarDetail? {
        detail ?: return null
        val incomingRemainingMileage = detail.remainingMileage ?: 0
        if (incomingRemainingMileage > 0) return detail
        val current = _userCarDetail.value ?: return detail
        // A current value of 0 or null leaves nothing to carry over, so the incoming detail is
        // returned unchanged.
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
        ucid: String,
        vin: String
    ) {
        // Success with null data emits nothing, so the replayed permission stays as it was. Error
        // and any other result emit a default-constructed ResponseLocationPermission.
        when (val result = carRepository.queryCarLocationPermission(ucid, vin)) {
            is BaseResponse.Success -> {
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

    /**
     * Cached and network details both pass through here, so preserveCurrentRemainingMileage always
     * compares against the detail currently published.
     */
    private fun updateUserCarDetail(newDetail: UserCarDetail?) {
        _userCarDetail.value = preserveCurrentRemainingMileage(newDetail)
    }

    /**
     * 空调控制
     */
    fun acModel(carAttr: Int, location: Any?, mode: String, vin: String?) {
        // A null or blank VIN never reaches the repository. The user gets the loading toast
        // instead, and requestError is raised.
        val controlVin = vin.orEmpty().trim()
        if (controlVin.isEmpty()) {
            ToastUtil.showShort("车辆信息加载中，请稍后再试")
            notifyRequestError()
            return
        }
        viewModelScope.launch {
            when (val result = carRepository.acModel(carAttr, location, mode, controlVin)) {
                is BaseResponse.Success -> {
                    _acModel.value = null
                    _acModel.value = result.data
                }

                is BaseResponse.Error -> {
                    // The toast and the log embed the error object's string form.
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
        // Success, CodeSuccess and DataNull all count as a claimed reward. Only Error skips the
        // local status update.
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
                    // Assigned directly rather than through notifyRequestError, so no null is
                    // written first.
                    _requestError.value = "error"
                }

                else -> {
                    // 其他状态不处理
                }
            }
        }
    }

    /**
     * The collector calls this after handling a claim result, so the flow reads null until the
     * next claim.
     */
    fun consumeAddMileageIntegralResult() {
        _addMileageIntegralResult.value = null
    }

    /**
     * Appends authorized cars with status 0 to userCarList and then persists the list. Example:
     * authorized statuses [0, 1, 0] keep two cars. With 3 cars already listed, the result holds 5,
     * and its count argument counts the status-0 cars among all 5.
     */
    fun addValidCars() {
        authorizedCarList.value?.list?.let { list ->

            val carItems = mutableListOf<CarsItem>()
            list.forEach { carItem ->
                if (carItem.status == 0) {
                    carItems.add(carItem)
                }
            }
            if (carItems.isEmpty()) {
                // This return sits inside an inline let, so it exits addValidCars itself. Nothing
                // is persisted when no authorized car has status 0.
                return
            }
            if (_userCarList.value?.list == null) {//列表为空时直接使用已授权的车辆数据
                // The !! rests on being inside let on the non-null list of that same value. The
                // remaining arguments take the authorized list's metadata, with 0, "" or "0" used
                // for missing fields.
                _userCarList.value = UserCars(authorizedCarList.value!!.deliveryStatus, carItems, carItems.size, authorizedCarList.value?.orderStatusMessage ?: "", authorizedCarList.value?.page_total?:0, carItems.size, authorizedCarList.value?.totalMileage ?: "0",  authorizedCarList.value?.appDigitalKeyNum ?: 0)
            } else {
                val carItemList = _userCarList.value!!.list?.plus(carItems)
                val userCars = _userCarList.value!!
                // Rebuilt rather than copied. Metadata comes from the existing userCarList. One
                // count argument counts status-0 cars in the merged list, and another takes the
                // merged list's full size.
                _userCarList.value = UserCars(userCars.deliveryStatus, carItemList, carItemList?.count { it.status == 0 } ?: 0, userCars.orderStatusMessage, userCars.page_total, carItemList?.size ?: 0, userCars.totalMileage, userCars.appDigitalKeyNum)
            }
            LocalVehicleListManager.saveVehicleList(null)
            LocalVehicleListManager.saveVehicleList(_userCarList.value)
        } ?: run {
            // Without an authorized list, the current userCarList is saved unchanged, using the
            // same null-then-list order as above.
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
        // Blank VINs are skipped. The repository result is not read and any exception is
        // swallowed, so recording never changes UI state.
        if (vin.isBlank()) return
        viewModelScope.launch {
            try {
                carRepository.bluetoothCarControlRecords(result, type, vin)
            } catch (_: Exception) {}
        }
    }

    //取消预约
    fun cancelAppointment(taskId: String, vin: String, sessionId: String, completion: (Boolean) -> Unit) {
        // completion gets true only on Success. An Error also toasts and raises requestError, and
        // an exception gives false without a toast.
        viewModelScope.launch {
            try {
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

    fun consumeControlResult() {
        _result.value =null
    }

    fun clearCarRemotePermission() {
        _permissionResponse.value = null
    }

    fun consumeDoorRequest() {
        _door.value =null
    }

    fun consumeWindowRequest() {
        _window.value =null
    }

    fun consumeFindCarRequest() {
        _findCar.value =null
    }

    fun consumeAcModelRequest() {
        _acModel.value =null
    }

    fun consumeOffAcModelRequest() {
        _offAcModel.value =null
    }

    fun consumeRequestError() {
        _requestError.value =null
    }

    //车门控制
    fun controlDoor(carAttr: Int, location: Any?, operate: Int, vin: String?) {
        // Uses the same blank-VIN guard and result handling as acModel, publishing to door.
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
        // Uses the same guard and handling as controlDoor, publishing to window instead.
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

    fun findCar(carAttr: Int, location: Any?, controlVin: String?) {

        // The local val shadows the parameter of the same name, so the request uses the trimmed
        // value.
        val controlVin = controlVin?.trim() ?: ""
        if (controlVin.isEmpty()) {
            ToastUtil.showShort("车辆信息加载中，请稍后再试")
            notifyRequestError()
            return
        }
        viewModelScope.launch {
            when (val result = carRepository.findCar(carAttr, location, controlVin)) {
                is BaseResponse.Success -> {
                    // Reset first so that an identical response is still emitted
                    _findCar.value = null
                    _findCar.value = result.data
                }
                is BaseResponse.Error -> {
                    ToastUtil.showShort("远程控车失败${result.error}")
                    Log.d("TAG---", "远程控车失败:${result.error}")
                    notifyRequestError()
                }
                else -> notifyRequestError()
            }

        }
    }

    fun getAuthorizationCarList(number: String, size: String, completion: () -> Unit ) {
        // The cache lookup runs synchronously before launch, so a hit is already published before
        // the network call starts. On a network Error the cached list stays.
        val result = carRepository.getCachedAuthorizationCarList(number, size)

        if (result is BaseResponse.Success) {
            _authorizedCarList.value = result.data
        }
        viewModelScope.launch {
            when (val result = carRepository.getAuthorizationCarList(number, size)) {
                is BaseResponse.Success -> {
                    _authorizedCarList.value = result.data
                    // completion runs only after a successful network load, never on a cache hit or
                    // an error.
                    completion()
                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                    _requestError.value = "error"
                }

                else -> {}
            }
        }
    }

    fun getAuthorizationCarPrDetail(carId: String, id: String) {
        val result =
            carRepository.getCachedAuthorizationCarPrDetail(carId, id)

        if (result is BaseResponse.Success) {
            _authorizedCarPrDetail.value = result.data
        }
        viewModelScope.launch {
            when (val result =
                carRepository.getAuthorizationCarPrDetail(carId, id)) {
                is BaseResponse.Success -> {
                    _authorizedCarPrDetail.value = result.data

                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                    _requestError.value = "error"
                }

                else -> {}
            }
        }
    }

    /**
     * Both cache and network ask for page 1 with 10 items, so only the first ten entries are ever
     * loaded.
     */
    fun getAuthorizationCarPrList() {
        val pageNumber = "1"
        val pageSize = "10"
        val result = carRepository.getCachedAuthorizationCarPrList(pageNumber, pageSize)

        if (result is BaseResponse.Success) {
            _authorizedCarPrList.value = result.data
        }
        viewModelScope.launch {
            when (val result = carRepository.getPrAuthorizationCarList(pageNumber, pageSize)) {
                is BaseResponse.Success -> {
                    _authorizedCarPrList.value = result.data

                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                    _requestError.value = "error"
                }

                else -> {}
            }
        }
    }

    fun getBannerInfo() {

        // The cache result is shown first. A network Error leaves the cached banner in place and
        // also raises requestError.
        val result = carRepository.getCachedBannerInfo()

        if (result is BaseResponse.Success) {
            _getCarBannerResponse.value = result.data
        }

        viewModelScope.launch {
            when (val result = carRepository.getBannerInfo()) {
                is BaseResponse.Success -> _getCarBannerResponse.value = result.data
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(result, ToastUtil)

                    _requestError.value = "error"
                }

                else -> {}
            }
        }
    }

    fun getH5ByVin(carVin: String) {

        // Keyed by carVin. Results other than Success and Error are ignored and keep whatever is
        // already published.
        val cachedResponse = carRepository.getCachedH5ByVin(carVin)
        if (cachedResponse is BaseResponse.Success) {
            _getH5ByVin.value = cachedResponse.data
        }

        viewModelScope.launch {
            val response = carRepository.getH5ByVin(carVin)
            if (response is BaseResponse.Success) {
                _getH5ByVin.value = response.data
            } else {
                if (response is BaseResponse.Error) {
                    ErrorToastShower.showErrorMessage(
                        response,
                        ToastUtil
                    )
                    _requestError.value = "error"
                }

            }


        }
    }

    /**
     * Publishes the cached permission first, then refreshes it from the repository.
     */
    fun getCarRemotePermission(carId: String, refreshBlueBtns: Boolean = false) {
        // Recorded before any lookup, so a later call for another car marks this request as
        // superseded.
        latestPermissionCarId = carId
        val cachedPermission = carRepository.getCachedCarRemotePermission(carId)
        if (cachedPermission is BaseResponse.Success && latestPermissionCarId == carId) {
            _permissionResponse.value = cachedPermission.data
        }
        viewModelScope.launch {
            try {
                // A Success arriving after another car was requested is dropped. DataNull keeps
                // the cached permission. An exception is swallowed with no toast or requestError.
                val response = carRepository.getCarRemotePermission(carId)
                if (response is BaseResponse.Success) {
                    // A newer request for another car has taken over
                    if (latestPermissionCarId != carId) return@launch
                    _permissionResponse.value = response.data
                    if (refreshBlueBtns) {
                        // Emitted only after a successful and still-current permission write, so
                        // collectors reading permissionResponse on this signal see the new data.
                        _refreshBlueBtns.emit(true)
                    }
                } else if (response is BaseResponse.DataNull) {

                } else if (response is BaseResponse.Error) {
                    ToastUtil.showShort(response.error.message)
                    _requestError.value = "error"
                }
            } catch (e: Exception) {

            }
        }
    }

    fun getOtaConfirmApp(carVin: String?) {
        // Cleared before the request, so collectors see null while it loads and after any failure.
        _confirmUpgrade.value = null
        viewModelScope.launch {
            try {
                val response = carRepository.getConfirmAppoiment(carVin)
                if (response is BaseResponse.Success) {
                    _confirmUpgrade.value = response.data
                } else if (response is BaseResponse.Error) {
                    ToastUtil.showShort(response.error.message)
                    _requestError.value = "error"
                }
            } catch (e: Exception) {

            }
        }
    }

    fun getOtaConfirmAppCompletion(carVin: String?, completion: (Boolean) -> Unit) {
        _confirmUpgrade.value = null
        viewModelScope.launch {
            // On Success, completion(true) waits for getOtaUpdateDetailCompletion and is not
            // called if the detail request fails. An Error calls completion(false) at once. Any
            // other result still loads the detail and then reports false.
            val response = carRepository.getConfirmAppoiment(carVin)
            if (response is BaseResponse.Success) {
                _confirmUpgrade.value = response.data
                getOtaUpdateDetailCompletion(carVin) {
                    completion(true)
                }
            } else if (response is BaseResponse.Error) {
                ErrorToastShower.showErrorMessage(
                    response,
                    ToastUtil
                )
                _requestError.value = "error"
                completion(false)
            } else {
                getOtaUpdateDetailCompletion(carVin) {
                    completion(false)
                }
            }
        }
    }

    fun getOtaUpdateDetail(carVin: String?) {
        // Same request as getOtaUpdateDetailCompletion, without a callback. Exceptions are
        // swallowed silently.
        _updateDetail.value = null
        viewModelScope.launch {
            try {
                val response = carRepository.getOtaUpdateDetail(carVin)
                if (response is BaseResponse.Success) {
                    _updateDetail.value = response.data
                } else if (response is BaseResponse.Error) {
                    ToastUtil.showShort(response.error.message)
                    _requestError.value = "error"
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 获取用户信息：先使用本地缓存，再从网络刷新
     */
    fun getUserInfo() {
        val cachedUserInfo = carRepository.getCachedUserInfo(UserCommon.getUserId())
        if (cachedUserInfo is BaseResponse.Success) {
            _userInfo.value = cachedUserInfo.data
        }
        viewModelScope.launch {
            // On a network Error the cached user info stays published.
            when (val response = carRepository.getUserInfo(UserCommon.getUserId())) {
                is BaseResponse.Success -> {
                    _userInfo.value = response.data
                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    _requestError.value = "error"
                }

                else -> {}
            }
        }
    }

    fun offAcModel(carAttr: Int, location: Any?, controlVin: String?) {
        // Unlike the other control calls, the Error toast carries no error text and nothing is
        // logged.
        val vin = controlVin?.trim() ?: ""
        if (vin.isEmpty()) {
            ToastUtil.showShort("车辆信息加载中，请稍后再试")
            notifyRequestError()
            return
        }
        viewModelScope.launch {
            when (val response = carRepository.offAcModel(carAttr, location, vin)) {
                is BaseResponse.Success -> {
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
    fun getOtaUpdateDetailCompletion(carVin: String?, completion: () -> Unit) {
        // Cleared before the request, so the previous detail is not kept while this VIN loads or
        // after it fails. completion runs only on success.
        _updateDetail.value = null
        viewModelScope.launch {
            try {
                when (val response =
                    carRepository.getOtaUpdateDetail(carVin)
                ) {
                    is BaseResponse.Success -> {
                        _updateDetail.value = response.data
                        completion()
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)

                        _requestError.value = "error"
                    }

                    else -> {}
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 执行OTA更新
     */
    fun otaOp(taskId: String, vin: String?, completion: () -> Unit) {
        // completion runs on every outcome, including a thrown exception, so the caller is always
        // called back.
        viewModelScope.launch {
            try {
                when (val response = carRepository.otaOp(taskId, vin)) {
                    is BaseResponse.Success -> {
                        _updateOp.value = null
                        _updateOp.value = response.data
                        completion()
                    }

                    is BaseResponse.Error -> {
                        ToastUtil.showShort(response.error.message)

                        _requestError.value = "error"
                        completion()
                    }

                    else -> {
                        completion()
                    }
                }
            } catch (e: Exception) {
                completion()
            }
        }
    }

    fun otaconfirmRsp(
        sessionId: String?,
        taskId: String,
        vin: String?,
        completion: (String?) -> Unit
    ) {
        // completion gets the response data on success and null on any error, other result or
        // exception.
        viewModelScope.launch {
            try {
                when (val response =
                    carRepository.otaconfirmRsp(sessionId, taskId, vin)) {
                    is BaseResponse.Success -> {

                        completion(response.data)
                    }

                    is BaseResponse.Error -> {
                        _requestError.value = "error"
                        completion(null)
                    }

                    else -> {
                        completion(null)
                    }
                }
            } catch (e: Exception) {
                completion(null)
            }
        }
    }

    /**
     * A cache hit is shown at once and the network result then replaces it. An Error keeps the
     * cached status and raises requestError.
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
     * Has no cache step. Any failure clears the message, so a value from an earlier call is not
     * left shown.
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
            when(response){
                is BaseResponse.Success->{
                    // Success clears the whole notification whichever msgId was read. An Error
                    // only logs.
                    _notificationMsg.value = null
                }
                is BaseResponse.Error->{
                    Log.d("TAG---","已读保养消息失败:${response.error}")
                }
                else -> {}
            }
        }
    }

    /**
     * All three OTA flows are cleared before the refresh, so collectors see null until new data
     * arrives.
     */
    fun refreshOtaData(carVin: String?) {
        _confirmUpgrade.value = null
        _updateDetail.value = null
        _updateOp.value = null
        viewModelScope.launch {
            try{
                // The detail refresh runs only after the confirm refresh returns, in the same
                // coroutine. An exception from the first call skips the second and only raises
                // requestError.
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
                    // Success writes into userInfo, the same flow getUserInfo fills, so collectors
                    // of user info also see this result.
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
        viewModelScope.launch {
            // Success, DataNull and CodeSuccess all emit ResponseLocationPermission(null, true)
            // and show the same toast. Error shows the message without emitting, leaving the
            // replayed permission unchanged.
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

    fun startCarStateDetailPolling(vin: String?, gatewayType: Int) {
        // A null or blank VIN stops any running loop and clears the state detail instead of
        // starting a new one.
        if (vin == null || vin.isBlank()) {
            stopCarStateDetailPolling()
            return
        }

        // Repeated calls for the same VIN and gatewayType keep the running loop, so they neither
        // restart it nor trigger an extra immediate fetch.
        if (vin == currentPollingVin && gatewayType == currentPollingGatewayType && stateDetailPollingJob?.isActive == true) {
            return
        }

        // Stopping first cancels the old loop and clears vehicleStateDetail. The new VIN is stored
        // before launch so that the first fetch's VIN check passes.
        stopCarStateDetailPolling()
        currentPollingVin = vin
        currentPollingGatewayType = gatewayType
        // Fetches once right away, then every stateDetailPollingIntervalMs. The loop ends only when the job is cancelled,
        // which takes effect at delay.
        stateDetailPollingJob = viewModelScope.launch {
            fetchAndMergeVehicleStateDetail(vin, gatewayType)
            while (true) {
                delay(stateDetailPollingIntervalMs)
                fetchAndMergeVehicleStateDetail(vin, gatewayType)
            }
        }
    }

    fun startControlResultPolling(carAttr: Int, requestId: String, vin: String) {
        // A new control request cancels any earlier poll, and the cancelled poll never reports its
        // outcome.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            // Poll every 3 s until a final result arrives or about 25 s have passed
            var timeout = 0
            while (true) {
                // Trace: each non-final reply waits 3 s and adds 3, so after 9 such replies
                // timeout reaches 27 and the loop ends. Success, DataNull carrying "200", or Error
                // code 718 end it earlier with a final result.
                val result = carRepository.controlResult(carAttr, requestId, vin)
                when (result) {
                    is Success -> {
                        notifyControlResult("200")
                        break
                    }
                    is DataNull -> {
                        val msg = result.data
                        if (msg == "200") {
                            notifyControlResult("200")
                            break
                        } else {
                            delay(3000)
                            timeout += 3
                        }
                    }
                    is Error -> {
                        if (result.error.code == 718) {
                            notifyControlResult("718")
                            break
                        } else {
                            delay(3000)
                            timeout += 3
                        }
                    }
                    else -> {
                        delay(3000)
                        timeout += 3
                    }
                }
                if (timeout >= 25) break
            }
            // Checked again because break is also taken for final results. Those leave timeout
            // below 25, so "timeout" is reported only when the loop ran out.
            if (timeout >= 25) {
                notifyControlResult("timeout")
            }
        }
    }

    /**
     * Resetting currentPollingVin to null makes an in-flight fetch drop its reply even if its
     * cancellation has not taken effect yet.
     */
    fun stopCarStateDetailPolling() {
        stateDetailPollingJob?.cancel()
        stateDetailPollingJob = null
        currentPollingVin = null
        currentPollingGatewayType = 0
        _vehicleStateDetail.value = null
    }

    fun upgrade(appointmentTime: String, confirm: String, taskId: String, vin: String?, completion: ((String) -> Unit)) {
        viewModelScope.launch {
            try{
                val data = carRepository.upgrade(appointmentTime, confirm, taskId, vin)
                if (data is Success) {
                    // completion runs only on Success, with the data's string form or "" when the
                    // data is null. Errors, other results and exceptions never call it.
                    completion(data.data?.toString() ?: "")
                } else if (data is Error){
                    ToastUtil.showShort(data.error.message )
                    _requestError.value = "error"
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The cache is read first, and as? checks only the Success class because the type argument is
     * erased at runtime. completion reports only the network result: true on Success, false
     * otherwise.
     */
    fun getChargeHistory(msgType: String, vin: String, completion: ((Boolean) -> Unit)) {
        (carRepository.getCachedChargeHistory(msgType, vin) as? BaseResponse.Success<ChargeHistoryResponse?>)?.let {
            _chargeHistory.value = it.data
        }

        viewModelScope.launch {
            val data = carRepository.getChargeHistory(msgType, vin)
            if (data is Success) {
                _chargeHistory.value = data.data
                completion(true)
            } else if (data is Error){
                ErrorToastShower.showErrorMessage(data, ToastUtil)
                _requestError.value = "error"
                completion(false)
            } else {
                completion(false)
            }
        }
    }

    /**
     * The cache is shown first. A network Error toasts and raises requestError while the cached
     * value stays, and exceptions change nothing.
     */
    fun getEnergyStatistics(carId: String) {
        //先加载缓存
        val cached = carRepository.getCachedEnergyStatistics(carId)
        if (cached is BaseResponse.Success) {
            _energyStatistics.value = cached.data
        }

        viewModelScope.launch {
            try {
                val response = carRepository.getEnergyStatistics(carId)
                if (response is BaseResponse.Success) {
                    _energyStatistics.value = response.data
                } else if (response is BaseResponse.Error) {
                    ToastUtil.showShort(response.error.message)
                    _requestError.value = "error"
                }

            } catch (e: Exception) {
                // Failures are ignored; the cached value stays shown
            }
        }
    }

    fun getNotUpgrade(taskId: String, vin: String, completion: (Boolean) -> Unit) {
        // Cleared before the request. completion is true only on Success, and false for Error,
        // other results and exceptions.
        _notUpgrade.value = null

        viewModelScope.launch {
            try {
                val response = carRepository.getNotUpgrade(taskId, vin)
                if (response is BaseResponse.Success) {
                    _notUpgrade.value = response.data
                    completion(true)
                } else if (response is BaseResponse.Error) {
                    ToastUtil.showShort(response.error.message)
                    _requestError.value = "error"
                    completion(false)
                } else {
                    completion(false)
                }

            } catch (e: Exception) {
                _requestError.value = "error"
                completion(false)
            }
        }
    }

    /**
     * Follows the same cache-then-network pattern as getChargeHistory, with completion reporting
     * only the network result.
     */
    fun getSpeedLimitHistory(msgType: String, vin: String, completion: (Boolean) -> Unit) {
        //先加载缓存
        val cached = carRepository.getCachedSpeedLimitHistory(msgType, vin)
        if (cached is BaseResponse.Success) {
            _speedLimitHistory.value = cached.data
        }

        viewModelScope.launch {
            val response = carRepository.getSpeedLimitHistory(msgType, vin)

            when (response) {
                is BaseResponse.Success -> {
                    _speedLimitHistory.value = response.data
                    completion(true)
                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    _requestError.value = "error"
                    completion(false)
                }

                else -> {
                    completion(false)
                }
            }
        }
    }

    fun getUserCarDetail(carId: String) {
        //先加载缓存
        val cached = carRepository.getCachedUserCarDetail(carId)
        if (cached is BaseResponse.Success) {
            updateUserCarDetail(cached.data)
        }

        viewModelScope.launch {
            val response = carRepository.getUserCarDetail(carId)

            when (response) {
                is BaseResponse.Success -> {
                    // After the detail is published, the location-permission query runs in this
                    // coroutine, passing chassisNum as the VIN argument. It is skipped when
                    // chassisNum is null or empty.
                    updateUserCarDetail(response.data)
                    response.data?.chassisNum?.let {
                        if (it.isNotEmpty()) {
                            queryCarLocationPermission(
                                UserCommon.getUserId(), it
                            )
                        }
                    }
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
     * On the cache path, the authorized list is applied only together with a cached user list,
     * after which addValidCars appends its status-0 cars. On the network path, the authorized list
     * (page 1, 100 items) is requested only after the user list succeeds.
     */
    fun getUserCarList() {
        var carList: UserCars? = null
        var authorizationCarList: UserCars? = null

        // 优先从缓存加载
        val cachedCarList = carRepository.getCachedUserCarList()
        if (cachedCarList is BaseResponse.Success) {
            carList = cachedCarList.data
        }

        val cachedAuthorizationCarList =
            carRepository.getCachedAuthorizationCarList("1", "100")
        if (cachedAuthorizationCarList is BaseResponse.Success) {
            authorizationCarList = cachedAuthorizationCarList.data
        }

        if (carList != null) {
            _userCarList.value = carList
            if (authorizationCarList != null) {
                _authorizedCarList.value = authorizationCarList
                addValidCars()
            }
        }

        viewModelScope.launch {
            var success = false
            var errorMessage = "error"

            val response = carRepository.getUserCarList()

            when (response) {
                is BaseResponse.Success -> {
                    success = true
                    carList = response.data

                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    _requestError.value = errorMessage
                }

                else -> {
                }
            }

            if (success) {
                val response =
                    carRepository.getAuthorizationCarList("1", "100")
                // 处理响应
                when (response) {
                    is BaseResponse.Success -> {
                        _authorizedCarList.value = response.data

                        response.data?.list?.forEach { car ->
                            if (!car.carVin.isNullOrEmpty()) {
                                // Each non-empty authorized VIN is handed to
                                // UserCommon.addVinToList.
                                UserCommon.addVinToList(car.carVin)
                            }
                        }

                        // The network user list is published only here, after the authorized list
                        // also succeeds. If that second request fails, the previously published
                        // list stays.
                        _userCarList.value = carList
                        // Appends the status-0 authorized cars to the freshly fetched list and
                        // persists the result.
                        addValidCars()
                    }

                    is BaseResponse.Error -> {
                        ErrorToastShower.showErrorMessage(response, ToastUtil)
                        _requestError.value = errorMessage
                    }

                    else -> {
                    }
                }
            }
        }
    }

    companion object {
        // The completions of cancelAppointment, getChargeHistory, getNotUpgrade, getOtaConfirmAppCompletion
        // and getSpeedLimitHistory whose result the caller ignores; the Function1 adapters beside
        // this class hand them out.
        @JvmStatic
        fun ignoreCancelAppointmentResult(result: Boolean): Any = Unit

        @JvmStatic
        fun ignoreChargeHistoryResult(result: Boolean): Any = Unit

        @JvmStatic
        fun ignoreNotUpgradeResult(result: Boolean): Any = Unit

        @JvmStatic
        fun ignoreOtaConfirmAppResult(result: Boolean): Any = Unit

        @JvmStatic
        fun ignoreSpeedLimitHistoryResult(result: Boolean): Any = Unit
    }
}
