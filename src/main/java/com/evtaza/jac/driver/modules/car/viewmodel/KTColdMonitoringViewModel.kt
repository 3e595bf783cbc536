/*
 * Drives a cold-machine monitoring screen: it loads status and fault data into one UI state flow,
 * sends switch, temperature, alarm-range and defrost commands through the repository, and reports
 * results as one-off events. Each public call starts a coroutine in viewModelScope, shows the
 * loading indicator, and hides it again in a finally block, so a failing request still clears the
 * indicator. Successful responses update _uiState; failures go through handleResponse, which only
 * shows messages. Alarm-range and defrost commands trigger a quiet page reload afterwards, so the
 * status read from the server replaces local state.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.car.data.KTColdFaultItem
import com.evtaza.jac.driver.modules.car.data.KTColdHistoryNavigation
import com.evtaza.jac.driver.modules.car.data.KTColdMachineControlRequest
import com.evtaza.jac.driver.modules.car.data.KTColdMonitoringStatusData
import com.evtaza.jac.driver.modules.car.data.KTColdMonitoringUiState
import com.evtaza.jac.driver.modules.car.data.KTColdOperationResult
import com.evtaza.jac.driver.modules.car.data.KTDefrostControlRequest
import com.evtaza.jac.driver.modules.car.data.KTTemperatureAlarmSettingRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KTColdMonitoringViewModel(
    private val repository: KTColdMonitoringRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(KTColdMonitoringUiState())
    val uiState: StateFlow<KTColdMonitoringUiState> = _uiState.asStateFlow()

    /**
     * No replay or buffer, so emit suspends until every current collector has taken the event, and
     * an event sent while nothing collects is dropped rather than delivered later.
     */
    private val _historyNavigation = MutableSharedFlow<KTColdHistoryNavigation>()
    val historyNavigation: SharedFlow<KTColdHistoryNavigation> = _historyNavigation.asSharedFlow()

    /**
     * Carries the message of each successful command; like history navigation, it is lost if no
     * collector is active when it is emitted.
     */
    private val _operationResult = MutableSharedFlow<KTColdOperationResult>()
    val operationResult: SharedFlow<KTColdOperationResult> = _operationResult.asSharedFlow()

    fun loadPage(
        vin: String,
        msgType: Int,
        showLoadingIndicator: Boolean = true,
        refreshing: Boolean = false
    ) {
        // A blank VIN starts no request and leaves loading and refreshing flags untouched.
        if (vin.isBlank()) return
        viewModelScope.launch {
            if (showLoadingIndicator) showLoading(true)
            // Sets isRefreshing to whatever the caller passed, so a plain load with
            // refreshing=false also clears any earlier refresh flag.
            updateRefreshing(refreshing)
            try {
                // Both requests run concurrently; if either throws, coroutineScope cancels the
                // other and rethrows, and the finally below still clears loading and refreshing.
                coroutineScope {
                    val statusResponse = async {
                        repository.getColdMachineStatus(vin = vin, msgType = msgType)
                    }
                    val faultResponse = async {
                        repository.getColdMachineFault(vin = vin)
                    }
                    // Awaited in this order, so status is applied before faults even if the fault
                    // request finishes first.
                    handleStatusResult(statusResponse.await())
                    handleFaultResult(faultResponse.await())
                }
            } finally {
                if (showLoadingIndicator) showLoading(false)
                updateRefreshing(false)
            }
        }
    }

    fun loadFaultList(vin: String, showLoadingIndicator: Boolean = true) {
        if (vin.isBlank()) return
        viewModelScope.launch {
            if (showLoadingIndicator) showLoading(true)
            try {
                // Passes showMessage=false, so a DataNull reply updates the fault state without
                // showing its message; errors are still reported through handleResponse.
                handleFaultResult(response = repository.getColdMachineFault(vin = vin), showMessage = false)
            } finally {
                if (showLoadingIndicator) showLoading(false)
            }
        }
    }

    fun loadTemperatureHistory(vin: String) {
        loadHistory(vin = vin, type = 0)
    }

    fun loadEnergyHistory(vin: String) {
        loadHistory(vin = vin, type = 1)
    }

    fun toggleColdMachine(vin: String, location: String, currentSwitchStatus: Int, coldMachineTemperature: String) {
        if (vin.isBlank()) return
        viewModelScope.launch {
            showLoading(true)
            try {
                val response = repository.coldMachineControl(
                    KTColdMachineControlRequest(
                        vin = vin,
                        switchStatus = if (currentSwitchStatus == 1) 0 else 1,
                        temperature = coldMachineTemperature.toIntOrNull() ?: -10,
                        location = location
                    )
                )
                if (response is BaseResponse.Success) {
                    // The new switch value is applied only after a Success reply; on any other
                    // reply the UI keeps its old value.
                    applySwitchStatus(if (currentSwitchStatus == 1) 0 else 1)
                    _operationResult.emit(
                        KTColdOperationResult(
                            message = response.data.orEmpty().ifBlank { "操作成功" },
                            showOpenDialog = currentSwitchStatus == 0
                        )
                    )
                } else {
                    handleResponse(response)
                }
            } finally {
                showLoading(false)
            }
        }
    }

    fun updateColdMachineTemperature(vin: String, location: String, currentSwitchStatus: Int, targetTemperature: String) {
        if (vin.isBlank()) return
        viewModelScope.launch {
            showLoading(true)
            try {
                val response = repository.coldMachineControl(
                    KTColdMachineControlRequest(
                        vin = vin,
                        switchStatus = currentSwitchStatus,
                        temperature = targetTemperature.toIntOrNull() ?: -10,
                        location = location
                    )
                )
                if (response is BaseResponse.Success) {
                    // Stores the caller's text as given, not the parsed number, so state shows
                    // what was typed even when -10 was sent.
                    applyColdMachineTemperature(targetTemperature)
                    _operationResult.emit(KTColdOperationResult(response.data.orEmpty().ifBlank { "操作成功" }))
                } else {
                    handleResponse(response)
                }
            } finally {
                showLoading(false)
            }
        }
    }

    fun updateAlarmRange(vin: String, location: String, coldMachineTemperature: String, alarmRange: String) {
        if (vin.isBlank()) return
        viewModelScope.launch {
            showLoading(true)
            try {
                val response = repository.temperatureAlarmSetting(
                    KTTemperatureAlarmSettingRequest(
                        vin = vin,
                        coldMachineTemperature = coldMachineTemperature.toIntOrNull() ?: -10,
                        alarmRange = alarmRange.toIntOrNull() ?: 3,
                        location = location
                    )
                )
                if (response is BaseResponse.Success) {
                    _operationResult.emit(KTColdOperationResult(response.data.orEmpty().ifBlank { "操作成功" }))
                    // Reload the page quietly after the setting was accepted
                    loadPage(vin, 2107, false)
                } else {
                    handleResponse(response)
                }
            } finally {
                showLoading(false)
            }
        }
    }

    fun defrost(vin: String, location: String) {
        if (vin.isBlank()) return
        viewModelScope.launch {
            showLoading(true)
            try {
                val response = repository.defrostControl(
                    KTDefrostControlRequest(
                        vin = vin,
                        location = location
                    )
                )
                if (response is BaseResponse.Success) {
                    _operationResult.emit(KTColdOperationResult(response.data.orEmpty().ifBlank { "操作成功" }))
                    // Reload the page quietly after the command was accepted
                    loadPage(vin, 2107, false)
                } else {
                    handleResponse(response)
                }
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * Type 0 requests temperature history; any other value requests energy history, and the same
     * type is echoed in the navigation event.
     */
    private fun loadHistory(vin: String, type: Int) {
        if (vin.isBlank()) return
        viewModelScope.launch {
            showLoading(true)
            try {
                when (val response = if (type == 0) {
                    repository.getColdChainTemperatureHistory(vin)
                } else {
                    repository.getColdChainEnergyHistory(vin)
                }) {
                    is BaseResponse.Success -> _historyNavigation.emit(
                        KTColdHistoryNavigation(type = type, records = response.data.orEmpty())
                    )
                    is BaseResponse.DataNull -> _historyNavigation.emit(
                        KTColdHistoryNavigation(type = type, records = emptyList())
                    )
                    else -> handleResponse(response)
                }
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * A Success with null data returns without changing state. Only the fields listed are copied,
     * so fault fields and isRefreshing keep their values.
     */
    private suspend fun handleStatusResult(response: BaseResponse<KTColdMonitoringStatusData?>?) {
        when (response) {
            is BaseResponse.Success -> {
                val data = response.data ?: return
                _uiState.value = _uiState.value.copy(
                    switchStatus = data.switchStatusValue(),
                    coldMachineTemperature = data.coldMachineTemperatureValue(),
                    alarmRange = data.alarmRangeValue(),
                    currentTemperature = data.currentTemperatureValue(),
                    defrostingTemperature = data.defrostingTemperatureValue(),
                    temperatureChartData = data.temperatureChartList(),
                    energyChartData = data.energyChartList()
                )
            }
            is BaseResponse.DataNull -> {
                // Blank or null messages are skipped, so an empty reply with no text is silent.
                response.message?.takeIf { it.isNotEmpty() }?.let { showMessage(it) }
            }
            else -> handleResponse(response)
        }
    }

    private suspend fun handleFaultResult(response: BaseResponse<List<KTColdFaultItem>?>?, showMessage:Boolean=true) {
        when (response) {
            is BaseResponse.Success -> {
                val faultList = response.data.orEmpty()
                // The summary is the first item's fault text; an empty list, or a blank first
                // entry, gives the fixed fallback text.
                val faultText = faultList.firstOrNull()?.fault.orEmpty().ifBlank { "暂无" }
                _uiState.value = _uiState.value.copy(
                    faultSummary = faultText,
                    faultList = faultList,
                    hasLoadedFaultList = true
                )
            }
            is BaseResponse.DataNull -> {
                _uiState.value = _uiState.value.copy(
                    faultSummary = "暂无",
                    faultList = emptyList(),
                    hasLoadedFaultList = true
                )
                if (showMessage){
                    response.message?.takeIf { it.isNotEmpty() }?.let { showMessage(it) }
                }
            }
            else -> handleResponse(response)
        }
    }

    /**
     * Shows the error message for Error and TokenExpired and a non-empty message for DataNull;
     * Success, null and any other response produce no output.
     */
    private suspend fun handleResponse(response: BaseResponse<*>?) {
        when (response) {
            is BaseResponse.Error -> {
                showMessage(response.error.message)
            }
            is BaseResponse.DataNull -> {
                response.message?.takeIf { it.isNotEmpty() }?.let { showMessage(it) }
            }
            is BaseResponse.TokenExpired -> {
                showMessage(response.error.message)
            }
            else -> Unit
        }
    }
    private fun updateRefreshing(refreshing: Boolean){
        // Reads and then writes value instead of using update, so it does not retry if another
        // writer changes the state in between.
        _uiState.value = _uiState.value.copy(isRefreshing = refreshing)
    }
    /**
     * Public so callers can set the temperature locally. The commands here call it only after a
     * Success reply, and update retries its copy if the state changes concurrently.
     */
    fun applyColdMachineTemperature(temperature: String) {
        _uiState.update {
            it.copy(coldMachineTemperature = temperature)
        }
    }

    /**
     * Used after a successful toggle; update applies the copy atomically against concurrent state
     * writes.
     */
    fun applySwitchStatus(value: Int) {
        _uiState.update {
            it.copy(switchStatus = value)
        }
    }
}
