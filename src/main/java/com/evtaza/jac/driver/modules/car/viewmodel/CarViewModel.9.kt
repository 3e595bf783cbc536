package com.evtaza.jac.driver.modules.car.viewmodel

import androidx.lifecycle.viewModelScope

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.EnergyStatisticsResponse
import com.evtaza.jac.driver.network.response.SpeedLimitHistoryResponse
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.evtaza.jac.driver.network.response.UserCars
import com.evtaza.jac.driver.utils.ToastUtil

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Loads the user's cars, car details, energy statistics, not-upgrade status and
// speed limit history, showing cached data first, and hands the results to the state flows.
class CarViewModel(
    private val carRepository: CarRepository,
) : BaseViewModel() {

    private val _userCarList = MutableStateFlow<UserCars?>(null)
    val userCarList: StateFlow<UserCars?> = _userCarList

    private val _authorizedCarList = MutableStateFlow<UserCars?>(null)

    private val _energyStatistics = MutableStateFlow<EnergyStatisticsResponse?>(null)
    val energyStatistics: StateFlow<EnergyStatisticsResponse?> = _energyStatistics

    private val _notUpgrade = MutableStateFlow<String?>(null)

    private val _speedLimitHistory = MutableStateFlow<SpeedLimitHistoryResponse?>(null)
    val speedLimitHistory: StateFlow<SpeedLimitHistoryResponse?> = _speedLimitHistory

    private val _userCarDetail = MutableStateFlow<UserCarDetail?>(null)
    val userCarDetail: StateFlow<UserCarDetail?> = _userCarDetail

    /**
     * Every failure writes the same "error" string, and a StateFlow drops a value equal to its
     * current one, so collectors see only the first error.
     */
    private val _requestError = MutableStateFlow<String?>(null)

    fun getEnergyStatistics(carId: String) {
        //先加载缓存
        val cached = carRepository.getCachedEnergyStatistics(carId)
        // The cache is applied synchronously, before the request starts, so it shows first; a
        // later successful response replaces it.
        if (cached is BaseResponse.Success) {
            _energyStatistics.value = cached.data
        }

        viewModelScope.launch {
            try {
                val response = carRepository.getEnergyStatistics(carId)
                if (response is BaseResponse.Success) {
                    _energyStatistics.value = response.data
                } else if (response is BaseResponse.Error) {
                    // An error response leaves the cached statistics in place.
                    ToastUtil.showShort(response.error.message)
                    _requestError.value = "error"
                }

            } catch (e: Exception) {
                // Failures are ignored; the cached value stays shown
            }
        }
    }

    fun getNotUpgrade(taskId: String, vin: String, completion: (Boolean) -> Unit) {
        // Cleared first so a value from an earlier task is not read while this request is pending.
        _notUpgrade.value = null

        // Every path, including a thrown exception, ends in a completion call, so the caller is
        // never left waiting.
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

    fun getSpeedLimitHistory(msgType: String, vin: String, complet: (Boolean) -> Unit) {
        //先加载缓存
        val cached = carRepository.getCachedSpeedLimitHistory(msgType, vin)
        if (cached is BaseResponse.Success) {
            _speedLimitHistory.value = cached.data
        }

        viewModelScope.launch {
            // The cached history stays shown unless this request succeeds.
            val response = carRepository.getSpeedLimitHistory(msgType, vin)

            when (response) {
                is BaseResponse.Success -> {
                    _speedLimitHistory.value = response.data
                    complet(true)
                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    _requestError.value = "error"
                    complet(false)
                }

                else -> {
                    complet(false)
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
                    updateUserCarDetail(response.data)
                    // Location permission is queried only for a freshly loaded detail with a
                    // non-empty chassis number, never for the cached one.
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

    fun getUserCarList() {
        var carList: UserCars? = null
        var authorizationCarList: UserCars? = null

        // 优先从缓存加载
        val cachedCarList = carRepository.getCachedUserCarList()
        if (cachedCarList is BaseResponse.Success) {
            carList = cachedCarList.data
        }

        // Same arguments as the network request below.
        val cachedAuthorizationCarList =
            carRepository.getCachedAuthorizationCarList("1", "100")
        if (cachedAuthorizationCarList is BaseResponse.Success) {
            authorizationCarList = cachedAuthorizationCarList.data
        }

        // The cached car list is shown on its own, but the authorized list and addValidCars follow
        // only when both caches hit.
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
                    // Kept back rather than published here, so the new car list and authorized
                    // list reach the flows together.
                    carList = response.data

                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    _requestError.value = errorMessage
                }

                else -> {
                }
            }

            // The authorized list is requested only after the car list succeeds.
            if (success) {
                val response =
                    carRepository.getAuthorizationCarList("1", "100")
                // 处理响应
                when (response) {
                    is BaseResponse.Success -> {
                        _authorizedCarList.value = response.data

                        // Each non-empty VIN is added to UserCommon before the car list is
                        // published.
                        response.data?.list?.forEach { car ->
                            if (!car.carVin.isNullOrEmpty()) {
                                UserCommon.addVinToList(car.carVin)
                            }
                        }

                        // If the authorized list fails, this new car list is never published and
                        // any cached one stays shown.
                        _userCarList.value = carList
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

}
