package com.evtaza.jac.driver.modules.car.viewmodel

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.response.AddMileageIntegralResponse
import com.evtaza.jac.driver.network.response.AuthorizedCars
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CarBannerResponse
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import com.evtaza.jac.driver.network.response.ControlResponse
import com.evtaza.jac.driver.network.response.ResponseLocationPermission
import com.evtaza.jac.driver.network.response.UserCars
import com.evtaza.jac.driver.utils.ToastUtil

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Each loader below publishes the cached result at once, then replaces it with the network result
 * when the request succeeds.
 */
class CarViewModel : BaseViewModel() {
    private val carRepository: CarRepository = CarRepository()

    private val _getCarBannerResponse: MutableStateFlow<CarBannerResponse?> =
        MutableStateFlow(null)

    private val _findCar = MutableStateFlow<ControlResponse?>(null)
    private val findCar: StateFlow<ControlResponse?> = _findCar


    private val _controlSetFindCar = MutableStateFlow<ControlResponse?>(null)
    private val controlSetFindCar: StateFlow<ControlResponse?> = _controlSetFindCar

    private val _acModel = MutableStateFlow<ControlResponse?>(null)
    val acModel: StateFlow<ControlResponse?> = _acModel

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent permission
     * result.
     */
    private val _carLocationPermission = MutableSharedFlow<ResponseLocationPermission>(replay = 1)
    val carLocationPermission: SharedFlow<ResponseLocationPermission> =
        _carLocationPermission

    private val _requestError: MutableStateFlow<String> = MutableStateFlow("")
    private val requestError: StateFlow<String> = _requestError

    fun findCar(carAttr: Int, location: Any?, controlVin: String?) {

        // A null or blank VIN is treated as empty, so the user gets a toast and no request is
        // sent.
        val controlVin = controlVin?.trim() ?: ""
        if (controlVin.isEmpty()) {
            ToastUtil.showShort("车辆信息加载中，请稍后再试")
            notifyRequestError()
            return
        }
        viewModelScope.launch {
            // Only Error shows a toast; any other non-success result just signals the request
            // error.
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

    private val _authorizedCarList = MutableStateFlow<UserCars?>(null)
    val authorizedCarList: StateFlow<UserCars?> = _authorizedCarList

    private val _authorizedCarPrList = MutableStateFlow<AuthorizedCars?>(null)
    val authorizedCarPrList: StateFlow<AuthorizedCars?> = _authorizedCarPrList

    private val _authorizedCarPrDetail = MutableStateFlow<CarControlDetailResponse?>(null)
    val authorizedCarPrDetail: StateFlow<CarControlDetailResponse?> = _authorizedCarPrDetail

    private val _addMileageIntegralResult = MutableStateFlow<AddMileageIntegralResponse?>(null)
    val addMileageIntegralResult: StateFlow<AddMileageIntegralResponse?> = _addMileageIntegralResult


    fun getAuthorizationCarList(number: String, size: String, complet: () -> Unit ) {
        // The cache read is synchronous and happens before launch, so the UI gets stored data
        // without waiting; a cache miss leaves the flow unchanged.
        val result = carRepository.getCachedAuthorizationCarList(number, size)

        if (result is BaseResponse.Success) {
            _authorizedCarList.value = result.data
        }
        viewModelScope.launch {
            when (val result = carRepository.getAuthorizationCarList(number, size)) {
                is BaseResponse.Success -> {
                    _authorizedCarList.value = result.data
                    // complet runs only after a successful network load, never on a cache hit or
                    // an error.
                    complet()
                }

                is BaseResponse.Error -> {
                    // On failure the cached list already shown stays in place.
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                    _requestError.value = "error"
                }

                else -> {}
            }
        }
    }

    fun getAuthorizationCarPrDetail(carId: String, id: String) {
        // Same cache-then-network order as the car list: the detail from the network overwrites
        // the cached one.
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

    fun getAuthorizationCarPrList() {
        // Always the first page of 10. The same values serve as the cache lookup and the request,
        // so both refer to the same page.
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

        // The banner is refreshed the same way: the cached value first, then the network value.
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

}
