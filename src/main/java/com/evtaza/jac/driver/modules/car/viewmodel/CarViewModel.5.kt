package com.evtaza.jac.driver.modules.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse
import com.evtaza.jac.driver.network.response.H5ByVinResponse
import com.evtaza.jac.driver.network.response.OtaConfirmAppResponse
import com.evtaza.jac.driver.network.response.OtaUpdateDetailResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CarViewModel : BaseViewModel() {
    private var latestPermissionCarId: String? = null

    private val carRepository = CarRepository.getInstance()

    val getCarBannerResponse = _getCarBannerResponse.asStateFlow()
    val door = _door.asStateFlow()
    val findCar = _findCar.asStateFlow()
    val offAcModel = _offAcModel.asStateFlow()
    var energyStatistics = _energyStatistics.asStateFlow()
        private set
    var notUpgrade = _notUpgrade.asStateFlow()
        private set
    val mileageIntegralStatus = _mileageIntegralStatus.asStateFlow()
    val notificationMsg = _notificationMsg.asStateFlow()
    val chargeHistory = _chargeHistory.asStateFlow()

    private val _getH5ByVin = MutableStateFlow<H5ByVinResponse?>(null)
    val getH5ByVin = _getH5ByVin.asStateFlow()
    fun getH5ByVin(carVin: String) {

        // The cached value is shown at once and then replaced by the network result; on failure
        // the cached value stays.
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

    private val _permissionResponse = MutableStateFlow<CarRemotePermissionResponse?>(null)

    /**
     * With no replay, an emit made while nobody is collecting is dropped rather than delivered
     * later.
     */
    private val _refreshBlueBtns = MutableSharedFlow<Boolean>()
    /**
     * A StateFlow ignores a value equal to the current one, so repeated errors reach collectors
     * only once while the value stays "error".
     */
    private val _requestError = MutableStateFlow("")

    val permissionResponse = _permissionResponse.asStateFlow()

    /**
     * Publishes the cached permission first, then refreshes it from the repository.
     */
    fun getCarRemotePermission(carId: String, refreshBlueBtns: Boolean) {
        // Recorded before anything else so the guard in the coroutine can tell whether a later
        // call for another car has superseded this one.
        latestPermissionCarId = carId
        val cachedPermission = carRepository.getCachedCarRemotePermission(carId)
        if (cachedPermission is BaseResponse.Success && latestPermissionCarId == carId) {
            _permissionResponse.value = cachedPermission.data
        }
        viewModelScope.launch {
            try {
                val response = carRepository.getCarRemotePermission(carId)
                if (response is BaseResponse.Success) {
                    // A newer request for another car has taken over
                    if (latestPermissionCarId != carId) return@launch
                    _permissionResponse.value = response.data
                    if (refreshBlueBtns) {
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

    private val _confirmUpgrade = MutableStateFlow<OtaConfirmAppResponse?>(null)
    var confirmUpgrade = _confirmUpgrade.asStateFlow()
        private set
    fun getOtaConfirmApp(carVin: String?) {
        // The previous result is cleared so observers don't keep showing it while the new request
        // runs.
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

    /**
     * Reports false at once on an error. When the response is neither Success nor Error, it still
     * fetches the update detail but reports false.
     */
    fun getOtaConfirmAppComplet(carVin: String?, complet: (Boolean) -> Unit) {
        _confirmUpgrade.value = null
        viewModelScope.launch {
            val response = carRepository.getConfirmAppoiment(carVin)
            if (response is BaseResponse.Success) {
                _confirmUpgrade.value = response.data
                // Reports true only after the update-detail fetch has finished.
                getOtaUpdateDetailCompletion(carVin) {
                    complet(true)
                }
            } else if (response is BaseResponse.Error) {
                ErrorToastShower.showErrorMessage(
                    response,
                    ToastUtil
                )
                _requestError.value = "error"
                complet(false)
            } else {
                getOtaUpdateDetailCompletion(carVin) {
                    complet(false)
                }
            }
        }
    }

    private val _updateDetail = MutableStateFlow<OtaUpdateDetailResponse?>(null)
    val updateDetail = _updateDetail.asStateFlow()
    fun getOtaUpdateDetail(carVin: String?) {
        // This clears the detail left over from the previous request before the new one starts.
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

}
