package com.evtaza.jac.driver.modules.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.BaseResponse.DataNull
import com.evtaza.jac.driver.network.response.BaseResponse.Error
import com.evtaza.jac.driver.network.response.BaseResponse.Success
import com.evtaza.jac.driver.network.response.ChargeHistoryResponse
import com.evtaza.jac.driver.network.response.EnergyStatisticsResponse
import com.evtaza.jac.driver.network.response.OtaUpdateDetailResponse
import com.evtaza.jac.driver.network.response.OtaUpgradeOpResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CarViewModel : BaseViewModel() {
    private val carRepository = CarRepository()
    private var pollingJob: Job? = null
    private var stateDetailPollingJob: Job? = null
    private val stateDetailPollingIntervalMs = 3_000L
    private val _vehicleStateDetail = MutableStateFlow<KTVehicleStateDetailData?>(null)
    private val _requestError = MutableStateFlow<String?>(null)
    var updateDetail: StateFlow<OtaUpdateDetailResponse?> = MutableStateFlow(null)
    var updateOp: StateFlow<OtaUpgradeOpResponse?> = MutableStateFlow(null)
    var energyStatistics: StateFlow<EnergyStatisticsResponse?> = MutableStateFlow(null)
    var notUpgrade: StateFlow<String?> = MutableStateFlow(null)
    private var currentPollingVin: String? = null
    private var currentPollingGatewayType: Int = 0

    fun startCarStateDetailPolling(vin: String?, gatewayType: Int) {
        // A null or blank VIN stops any running poll and clears the detail.
        if (vin == null || vin.isBlank()) {
            stopCarStateDetailPolling()
            return
        }

        // Same VIN, same gateway type and a live job means polling is already running, so return
        // rather than restart it. Restarting would clear the current detail and trigger an extra
        // fetch.
        if (vin == currentPollingVin && gatewayType == currentPollingGatewayType && stateDetailPollingJob?.isActive == true) {
            return
        }

        // This also clears the cached detail, so data from the previous vehicle is never shown for
        // the new one.
        stopCarStateDetailPolling()
        currentPollingVin = vin
        currentPollingGatewayType = gatewayType
        // Fetches once right away, then every 3 s. The loop ends only when the job is cancelled,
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
        // Only one control poll runs at a time, so a newer request never receives an older
        // request's result.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            // Poll every 3 s until a final result arrives or about 25 s have passed
            var timeout = 0
            while (true) {
                val result = carRepository.controlResult(carAttr, requestId, vin)
                when (result) {
                    is Success -> {
                        notifyControlResult("200")
                        break
                    }
                    is DataNull -> {
                        val msg = result.data
                        // A DataNull reply carrying "200" is also treated as success.
                        if (msg == "200") {
                            notifyControlResult("200")
                            break
                        } else {
                            delay(3000)
                            timeout += 3
                        }
                    }
                    is Error -> {
                        // Code 718 is a final answer and stops polling. Any other error is
                        // retried.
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
                // Only the waits are counted, not the request time. After nine non-final replies
                // the count is 27, which ends the loop.
                if (timeout >= 25) break
            }
            // A success or 718 reply exits before the count reaches 25, so timeout is reported
            // only when the loop ran out.
            if (timeout >= 25) {
                notifyControlResult("timeout")
            }
        }
    }

    fun stopCarStateDetailPolling() {
        stateDetailPollingJob?.cancel()
        stateDetailPollingJob = null
        currentPollingVin = null
        currentPollingGatewayType = 0
        _vehicleStateDetail.value = null
    }

    fun upgrade(appointmentTime: String, confirm: String, taskId: String, vin: String?, complet: ((String) -> Unit)) {
        viewModelScope.launch {
            try{
                val data = carRepository.upgrade(appointmentTime, confirm, taskId, vin)
                if (data is Success) {
                    complet(data.data?.toString() ?: "")
                } else if (data is Error){
                    ToastUtil.showShort(data.error.message )
                    _requestError.value = "error"
                }
            } catch (e: Exception) {

            }
        }
    }

    private val _chargeHistory = MutableStateFlow<ChargeHistoryResponse?>(null)
    fun getChargeHistory(msgType: String, vin: String, complet: ((Boolean) -> Unit)) {
        (carRepository.getCachedChargeHistory(msgType, vin) as? BaseResponse.Success<ChargeHistoryResponse?>)?.let {
            _chargeHistory.value = it.data
        }

        viewModelScope.launch {
            val data = carRepository.getChargeHistory(msgType, vin)
            if (data is Success) {
                _chargeHistory.value = data.data
                complet(true)
            } else if (data is Error){
                ErrorToastShower.showErrorMessage(data, ToastUtil)
                _requestError.value = "error"
                complet(false)
            } else {
                complet(false)
            }
        }
    }
}
