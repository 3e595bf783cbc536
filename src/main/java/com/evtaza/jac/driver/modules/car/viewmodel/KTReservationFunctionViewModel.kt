/*
 * Keeps one reservation-page state flow and a one-shot history-dialog stream, both filled from
 * repository calls. initialize sets which cards are visible and then starts loadPage. loadPage
 * fetches car detail at the same time as either the old-gateway appointment status or the
 * new-gateway heating status, chosen by gatewayType, and folds each result into the state with
 * copy. Submitting a charging or heating appointment posts a request and, on success, re-reads
 * status through the old-gateway call. Errors, expired tokens and empty results become messages
 * through handleResponse.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.car.data.KTAppointmentChargingRequest
import com.evtaza.jac.driver.modules.car.data.KTAppointmentHeatingRequest
import com.evtaza.jac.driver.modules.car.data.KTAppointmentStatusData
import com.evtaza.jac.driver.modules.car.data.KTNewGatewayAppointmentHeatingStatusData
import com.evtaza.jac.driver.modules.car.data.KTReservationFunctionUiState
import com.evtaza.jac.driver.modules.car.data.KTReservationHistoryDialog
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.evtaza.jac.driver.utils.DateKotlinUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the reservation page UI state, merging appointment status and car detail responses into it.
 */
class KTReservationFunctionViewModel(
    private val repository: KTReservationFunctionRepository
) : BaseViewModel() {

    /**
     * Each handler writes a copy of the current value, so fields it does not name keep whatever
     * earlier handlers set.
     */
    private val _uiState = MutableStateFlow(KTReservationFunctionUiState())
    val uiState: StateFlow<KTReservationFunctionUiState> = _uiState.asStateFlow()

    /**
     * Has no replay or extra buffer, so a dialog emitted while nothing collects is lost rather
     * than delivered later.
     */
    private val _historyDialog = MutableSharedFlow<KTReservationHistoryDialog>()
    val historyDialog: SharedFlow<KTReservationHistoryDialog> = _historyDialog.asSharedFlow()

    /**
     * A card is shown only when its edit flag is exactly "0"; any other value, including an empty
     * string, hides it.
     */
    fun initialize(vin: String, carId: String, appointmentHeatingEdit: String, appointmentChargingEdit: String, gatewayType: Int = 0) {
        _uiState.value = _uiState.value.copy(
            showHeatingCard = appointmentHeatingEdit == "0",
            showChargingCard = appointmentChargingEdit == "0"
        )
        loadPage(vin = vin, carId = carId, gatewayType = gatewayType)
    }

    /**
     * A blank VIN returns before any coroutine starts, so no loading indicator appears.
     */
    fun loadPage(vin: String, carId: String, gatewayType: Int = 0, showLoadingIndicator: Boolean = true) {
        if (vin.isBlank()) return
        viewModelScope.launch {
            if (showLoadingIndicator) showLoading(true)
            try {
                // coroutineScope makes the try wait for both async children; if one throws, the
                // other is cancelled, the exception propagates and finally still hides the
                // indicator.
                coroutineScope {
                    // Starts first so car detail runs alongside the status request, but its result
                    // is applied after the status result.
                    val carDetailRequest = async { repository.getCarDetail(carId) }
                    // Only 0 takes the old-gateway path; any other value, such as 1 or 2, queries
                    // the new gateway.
                    if (gatewayType == GATEWAY_TYPE_OLD) {
                        val statusRequest = async { repository.getAppointmentStatus(vin) }
                        handleAppointmentStatus(statusRequest.await())
                    } else {
                        val statusRequest = async {
                            repository.getNewGatewayAppointmentHeatingStatus(
                                vin = vin,
                                msgType = NEW_GATEWAY_APPOINTMENT_HEATING_MSG_TYPE
                            )
                        }
                        handleNewGatewayHeatingStatus(statusRequest.await())
                    }
                    handleCarDetail(carDetailRequest.await())
                }
            } finally {
                // The indicator is hidden only if this call showed it, so a silent reload does not
                // hide an indicator another call is showing.
                if (showLoadingIndicator) {
                    showLoading(false)
                }
            }
        }
    }

    /**
     * Touches only the heating fields: no loading indicator and no car detail request.
     */
    fun refreshNewGatewayHeatingStatus(vin: String) {
        if (vin.isBlank()) return
        viewModelScope.launch {
            handleNewGatewayHeatingStatus(
                repository.getNewGatewayAppointmentHeatingStatus(vin, NEW_GATEWAY_APPOINTMENT_HEATING_MSG_TYPE)
            )
        }
    }

    /**
     * Action 1 switches the heating appointment on with the given time; actions 0 and 2 switch it off.
     */
    fun applyNewGatewayHeatingCommandSuccess(action: Int, appointmentTime: String) {
        // Changes only local state and makes no request, so it must be called after the command
        // has succeeded. Example: action 1 with "08:30" gives status "1", heating on and time
        // "08:30"; an unknown action leaves the state as it is.
        _uiState.value = when (action) {
            0 -> _uiState.value.copy(appointmentStatus = "0", heatingEnabled = false, heatingTime = "")
            1 -> _uiState.value.copy(appointmentStatus = "1", heatingEnabled = true, heatingTime = appointmentTime)
            2 -> _uiState.value.copy(appointmentStatus = "0", heatingEnabled = false, heatingTime = "")
            else -> _uiState.value
        }
    }

    fun submitChargingAppointment(
        vin: String,
        location: String,
        appointmentTime: String,
        chargingType: String,
        chargeEndSoc: String
    ) {
        if (vin.isBlank()) return
        viewModelScope.launch {
            showLoading(true)
            try {
                val request = KTAppointmentChargingRequest()
                request.vin = vin
                request.location = location
                request.appointmentTime = appointmentTime
                request.chargingType = chargingType
                request.chargeEndSoc = chargeEndSoc
                // A non-blank success payload is shown as a message, and then status is re-read
                // through the old-gateway call whatever the page's gateway type.
                val response = repository.appointmentCharging(request)
                if (response is BaseResponse.Success) {
                    val message = response.data.orEmpty()
                    if (message.isNotBlank()) {
                        showMessage(message)
                    }
                    refreshStatus(vin)
                } else {
                    // Errors, expired tokens and empty results are passed to handleResponse, which
                    // only shows a message.
                    handleResponse(response)
                }
            } finally {
                // Runs even if the request throws, so the indicator never stays on.
                showLoading(false)
            }
        }
    }

    fun submitHeatingAppointment(vin: String, location: String, appointmentTime: String, heatingType: String) {
        if (vin.isBlank()) return
        viewModelScope.launch {
            showLoading(true)
            try {
                val request = KTAppointmentHeatingRequest()
                request.vin = vin
                request.location = location
                request.appointmentTime = appointmentTime
                request.heatingType = heatingType
                // Follows the same success and refresh path as the charging submit.
                val response = repository.appointmentHeating(request)
                if (response is BaseResponse.Success) {
                    val message = response.data.orEmpty()
                    if (message.isNotBlank()) {
                        showMessage(message)
                    }
                    refreshStatus(vin)
                } else {
                    handleResponse(response)
                }
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * Example: progress 80 gives 80 / 2 + 50 = 90.
     */
    fun updateChargeEndSoc(progress: Int) {
        _uiState.value = _uiState.value.copy(
            chargeEndSoc = progressToChargeEndSoc(progress)
        )
    }

    /**
     * Integer division snaps to a multiple of 20: 57 becomes 40, 19 becomes 0, and -30 becomes -20
     * because it rounds toward zero.
     */
    fun normalizeSeekBarProgress(progress: Int): Int = (progress / 20) * 20

    fun loadLastHeatingRecord(vin: String) {
        if (vin.isBlank()) return
        viewModelScope.launch {
            showLoading(true)
            try {
                // Success emits the record's time and status, using empty strings when data is
                // missing. DataNull emits a default dialog so the page can still show one. Other
                // responses become messages.
                when (val response = repository.getLastHeatingRecord(vin)) {
                    is BaseResponse.Success -> {
                        _historyDialog.emit(
                            KTReservationHistoryDialog(
                                time = response.data?.time.orEmpty(),
                                status = response.data?.status.orEmpty()
                            )
                        )
                    }

                    is BaseResponse.DataNull -> {
                        _historyDialog.emit(KTReservationHistoryDialog())
                    }

                    else -> handleResponse(response)
                }
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * Maps the old-gateway appointment status into the heating switch, schedule text and charging limit.
     */
    private suspend fun handleAppointmentStatus(response: BaseResponse<KTAppointmentStatusData.StatusData?>) {
        when (response) {
            is BaseResponse.Success -> {
                val data = response.data
                val isHeatingAvailable = isHeatingEnabled(data)
                // Charging counts as on only for exactly "1". A non-numeric last time becomes
                // null, and a missing or blank end SOC falls back to "90".
                _uiState.value = _uiState.value.copy(
                    appointmentStatus = if (isHeatingAvailable) "1" else "0",
                    heatingEnabled = isHeatingAvailable,
                    chargingEnabled = data?.appointmentCharging == "1",
                    heatingTime = if (isHeatingAvailable) {
                        // Uses appointmentTime, and only when that is blank falls back to
                        // appointmentHeatingDateTime.
                        data?.appointmentTime.orEmpty().ifBlank { data?.appointmentHeatingDateTime.orEmpty() }
                    } else {
                        ""
                    },
                    chargingTime = if (data?.appointmentCharging == "1") {
                        data?.appointmentChargingDateTime.orEmpty()
                    } else {
                        ""
                    },
                    lastAppointmentTime = data?.lastAppointmentTime?.toLongOrNull(),
                    chargeEndSoc = data?.chargeEndSoc?.takeIf { it.isNotBlank() } ?: "90"
                )
            }

            is BaseResponse.DataNull -> {
                // An empty result leaves the state unchanged and only shows its message, if it has
                // one.
                if (!response.message.isNullOrBlank()) {
                    showMessage(response.message)
                }
            }

            else -> handleResponse(response)
        }
    }

    private suspend fun handleNewGatewayHeatingStatus(response: BaseResponse<KTNewGatewayAppointmentHeatingStatusData?>) {
        when (response) {
            is BaseResponse.Success -> {
                // The charging fields and chargeEndSoc are not touched here, so they keep their
                // previous values.
                val isHeatingAvailable = response.data?.appointmentStatusValue() == "1"
                _uiState.value = _uiState.value.copy(
                    appointmentStatus = if (isHeatingAvailable) "1" else "0",
                    heatingEnabled = isHeatingAvailable,
                    heatingTime = if (isHeatingAvailable) {
                        // A numeric value is formatted as a date; anything else is shown as the
                        // raw string.
                        response.data?.appointmentTimeValue().toDisplayDateTime()
                    } else {
                        ""
                    },
                    lastAppointmentTime = response.data?.lastAppointmentTimeValue().toTimestampMillisOrNull()
                )
            }

            is BaseResponse.DataNull -> {
                if (!response.message.isNullOrBlank()) {
                    showMessage(response.message)
                }
            }

            else -> handleResponse(response)
        }
    }

    private suspend fun handleCarDetail(response: BaseResponse<UserCarDetail?>) {
        when (response) {
            is BaseResponse.Success -> {
                _uiState.value = _uiState.value.copy(
                    carChargingStatus = response.data?.chargingStatus
                )
            }

            else -> if (response !is BaseResponse.DataNull) {
                handleResponse(response)
            }
        }
    }

    /**
     * Success and any other variant do nothing.
     */
    private suspend fun handleResponse(response: BaseResponse<*>) {
        when (response) {
            is BaseResponse.Error -> showMessage(response.error.message)
            is BaseResponse.TokenExpired -> showMessage(response.error.message)
            is BaseResponse.DataNull -> {
                if (!response.message.isNullOrBlank()) {
                    showMessage(response.message)
                }
            }
            else -> Unit
        }
    }

    /**
     * Prefers `appointmentStatus`; only when it is blank does `appointmentHeating` decide.
     */
    private fun isHeatingEnabled(data: KTAppointmentStatusData.StatusData?): Boolean {
        if (data == null) {
            return false
        }
        // Example: status "0" with heating "1" gives false; status null or blank with heating "1"
        // gives true.
        return when {
            data.appointmentStatus == "1" -> true
            !data.appointmentStatus.isNullOrBlank() -> false
            else -> data.appointmentHeating == "1"
        }
    }

    private suspend fun refreshStatus(vin: String) {
        handleAppointmentStatus(repository.getAppointmentStatus(vin))
    }

    /**
     * Falls back to the original text, or an empty string for null, when the value is not a
     * timestamp.
     */
    private fun String?.toDisplayDateTime(): String =
        this.toTimestampMillisOrNull()?.let(DateKotlinUtils::timestampToString) ?: this.orEmpty()

    private fun String?.toTimestampMillisOrNull(): Long? {
        // Returns null for null or non-numeric text. Example: 1700000000 is read as seconds and
        // becomes 1700000000000; 0 and negative values are returned unchanged.
        val value = this?.toLongOrNull() ?: return null
        // Values below 100000000000 are treated as seconds.
        return if (value in 1..99_999_999_999) value * 1_000 else value
    }

    private fun progressToChargeEndSoc(progress: Int): String {
        // Maps progress 0..100 to 50..100. Snapped steps of 20 give 50, 60, 70, 80, 90 and 100;
        // odd progress loses its half, so 25 gives 62.
        val value = progress / 2 + 50
        return value.toString()
    }

    companion object {
        /**
         * Value of gatewayType that selects the old-gateway status request.
         */
        private const val GATEWAY_TYPE_OLD = 0
        /**
         * Passed as msgType on both new-gateway heating status queries, in loadPage and in the
         * refresh.
         */
        private const val NEW_GATEWAY_APPOINTMENT_HEATING_MSG_TYPE = 2104
    }
}
