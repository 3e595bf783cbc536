package com.evtaza.jac.driver.modules.car.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentCarBinding
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView
import com.evtaza.jac.driver.modules.mine.activity.AddCarActivity
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.evtaza.jac.driver.utils.ControlVehicleApiEnum
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@NBSInstrumented
@StabilityInferred(parameters = 0)
class CarFragment : BaseFragment<FragmentCarBinding>() {

    private lateinit var addCarLauncher: ActivityResultLauncher<Intent>
    private var isAllshow = false
    private var userSelectedBluetoothMode = false
    private var userExplicitlySelectedWifiMode = false
    private var reconnectBluetoothWhenEnabled = false
    internal var bluetoothReconnectJob: Job? = null
    internal var bluetoothReconnectAttempt = 0
    internal var bluetoothConnectionSynced = false
    internal var lastSdkActivatedBluetoothVin: String? = null

    private val testList: MutableList<String> = mutableListOf()
    private val testList1: MutableList<String> = mutableListOf()
    private var jurisdiction: List<String>? = null

    internal lateinit var carVin: String
    private val energyParameter = EnergyH5Parameter()
    private var authorizationCarPromise: CarControlDetailResponse? = null

    private var auxiliaryLoadJob: Job? = null
    private var hasLoadedBannerInfo = false
    private var currentLoadedCarId: String? = null
    private var savedSelectedCarPosition = 0

    private lateinit var backPressedCallback: OnBackPressedCallback

    // 车辆状态管理
    internal lateinit var currentRemoteControlActiveItems: Set<String>
    private var currentAirMainSwitchOn: Boolean? = null

    internal var animView: ImageView? = null

    internal var pendingAirControlAction: AirControlAction? = null
    internal var pendingRemoteControlItem: String? = null

    private var optimisticRemoteControlItem: String? = null
    private var optimisticRemoteControlStartedAt = 0L

    private fun remoteControlActiveMessage(controlName: String): String? {
        return when (controlName) {
            "车门解锁" -> "当前车辆已处于解锁状态"
            "车门闭锁" -> "当前车辆已处于闭锁状态"
            "一键开窗" -> "当前车辆车窗已处于打开状态"
            "一键关窗", "一键升窗" -> "当前车辆车窗已处于关闭状态"
            else -> null
        }
    }

    private fun remoteControlItemForBluetoothType(type: Int): String? {
        return when (type) {
            ControlVehicleApiEnum.UNLOCK.type -> "车门解锁"
            ControlVehicleApiEnum.LOCK.type -> "车门闭锁"
            ControlVehicleApiEnum.WINDOW_UNLOCK.type -> "一键开窗"
            // Bluetooth window-close maps to 一键关窗; 一键升窗 is treated as the same state in the
            // matching above.
            ControlVehicleApiEnum.WINDOW_LOCK.type -> "一键关窗"
            else -> null
        }
    }

    /**
     * A state matches only when the opposite state is absent. Items without a mapping always count
     * as matching.
     */
    private fun remoteControlStateMatches(active: Set<String>, item: String): Boolean {
        return when (item) {
            "车门解锁" -> active.contains("车门解锁") && !active.contains("车门闭锁")
            "车门闭锁" -> active.contains("车门闭锁") && !active.contains("车门解锁")
            "一键开窗" -> active.contains("一键开窗") && !active.contains("一键关窗") && !active.contains("一键升窗")
            "一键关窗", "一键升窗" -> (active.contains("一键关窗") || active.contains("一键升窗")) && !active.contains("一键开窗")
            else -> true
        }
    }

    /**
     * This clears per-car control state on a car switch. The banner flag and the Bluetooth
     * reconnect job and flag are left as they are.
     */
    private fun resetVehicleControlState() {
        viewModel.stopCarStateDetailPolling()
        testList.clear()
        testList1.clear()
        isAllshow = false
        jurisdiction = null
        authorizationCarPromise = null
        userSelectedBluetoothMode = false
        userExplicitlySelectedWifiMode = false
        lastSdkActivatedBluetoothVin = null
        pendingAirControlAction = null
        pendingRemoteControlItem = null
        optimisticRemoteControlItem = null
        optimisticRemoteControlStartedAt = 0L
        currentRemoteControlActiveItems = emptySet()
        currentAirMainSwitchOn = null
        binding.vechileControlView.reset()
        binding.vechileToolView.setToolData(null)
        binding.vechileSourceView.clearRangeMileage()
        updatePointsRuleButtonVisibility(null)
        updatePointsTip(null)
        stopAnimation(animView)
    }

    private fun resolveCurrentBluetoothVin(): String? {
        // The selected car's chassis number wins; a blank one falls back to currentCarVin, and
        // null is returned when both are blank.
        return selectedCar?.chassisNum?.trim()?.takeIf { it.isNotEmpty() }
            ?: currentCarVin.trim().takeIf { it.isNotEmpty() }
    }

    // First usable mileage value, falling back to the engine mileage
    internal fun resolveMileageParam(detail: UserCarDetail): String {
        // The first of the three fields that normalizes to a value is used, then the engine
        // mileage, else an empty string.
        return listOf(detail.totalMileage, detail.accumulatedMileage, detail.mileage)
            .firstNotNullOfOrNull { normalizeMileageParam(it) }
            ?: detail.mileageEngine?.toString()
            ?: ""
    }

    private fun resolveSavedSelectedCarPosition(carCount: Int): Int {
        // This early return is required: with zero cars, coerceIn(0, -1) would throw. Otherwise a
        // stale position is clamped, e.g. saved 4 with 3 cars gives 2.
        if (carCount <= 0) return 0
        val preferences = activity?.getSharedPreferences("car_selection", Context.MODE_PRIVATE)
        return (preferences?.getInt("selected_car_position", 0) ?: 0).coerceIn(0, carCount - 1)
    }

    private fun saveAirVisualStateForCurrentVehicle(state: VechileAirView.AirVisualState) {
        // Without a key for the current vehicle, nothing is saved.
        val key = currentAirVisualStateKey() ?: return
        airVisualStatePreferences().edit().putString(key, state.name).apply()
    }

    private fun restoreAirVisualStateForCurrentVehicle() {
        updateCurrentAirVisualState(readAirVisualStateForCurrentVehicle(), false)
    }

    private fun restoreBluetoothControlModeAfterReconnect() {
        // An explicit Wi-Fi choice always overrides restoring Bluetooth mode.
        if (userExplicitlySelectedWifiMode) return
        userSelectedBluetoothMode = true
        binding.vechileControlView.switchToBluetoothMode()
        armBluetoothReconnectOnEnabled()
        val permissionResponse = viewModel.permissionResponse.value
        if (permissionResponse != null) {
            testList.clear()
            showWifiOrBlueToothControl(permissionResponse)
        } else if (energyParameter.carId.isNotEmpty()) {
            viewModel.getCarRemotePermission(energyParameter.carId)
        }
    }

    private fun restoreVehicleControlModeAfterBluetoothBlocked(preserveWaitingState: Boolean = false) {
        // The flag is captured before the mode switch and permission refresh, and written back at
        // the end when preserveWaitingState is true, so a pending reconnect-on-enable survives the
        // fallback to Wi-Fi.
        val savedReconnectState = reconnectBluetoothWhenEnabled
        if (!preserveWaitingState) {
            reconnectBluetoothWhenEnabled = false
            bluetoothReconnectJob?.cancel()
            bluetoothReconnectJob = null
            clearBluetoothReconnectOnEnabled()
            lastSdkActivatedBluetoothVin = null
        }
        binding.vechileControlView.switchToWifiMode()
        userSelectedBluetoothMode = false
        val permissionResponse = viewModel.permissionResponse.value
        if (permissionResponse != null) {
            testList.clear()
            showWifiOrBlueToothControl(permissionResponse)
        } else if (energyParameter.carId.isNotEmpty()) {
            viewModel.getCarRemotePermission(energyParameter.carId)
        }
        if (preserveWaitingState) {
            reconnectBluetoothWhenEnabled = savedReconnectState
        }
    }

    internal fun scheduleAuxiliaryLoads(vin: String, carId: String) {
        auxiliaryLoadJob?.cancel()
        auxiliaryLoadJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(250)
            // The 250 ms delay plus the cancel above debounces rapid car switches. After the
            // delay, loads are dropped if the fragment was detached or another car became current.
            if (!isAdded || carId != currentLoadedCarId) return@launch

            otaConfirmAppointment(vin)
            viewModel.queryNotificationMsg(vin)
            // Banner info is fetched once per fragment instance, not per car;
            // resetVehicleControlState does not clear this flag.
            if (!hasLoadedBannerInfo) {
                hasLoadedBannerInfo = true
                viewModel.getBannerInfo()
            }
            // The mileage points status is queried only for a logged-in user with a non-empty id.
            UserCommon.getUserId().takeIf { it.isNotEmpty() }?.let {
                viewModel.queryMileageIntegralStatus(it, carVin, carId)
            }
        }
    }

    internal fun scheduleBluetoothReconnect(reset: Boolean = false) {
        if (bluetoothConnectionSynced) {
            Log.d("CarFragment", "skip bluetooth reconnect: already connected")
            return
        }
        if (reset) {
            bluetoothReconnectAttempt = 0
        }
        bluetoothReconnectJob?.cancel()
        val attempt = bluetoothReconnectAttempt
        // An attempt past the end of the table reuses the last delay. With the single 0 entry,
        // every attempt runs immediately, and the attempt counter is not advanced here.
        val delayMs = BLUETOOTH_RECONNECT_DELAYS_MS.getOrElse(attempt) {
            BLUETOOTH_RECONNECT_DELAYS_MS.last()
        }
        Log.d("CarFragment", "schedule bluetooth reconnect attempt=$attempt delay=$delayMs")
        bluetoothReconnectJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(delayMs)
            // This is checked again after the delay because the connection may have synced while
            // waiting.
            if (!bluetoothConnectionSynced) {
                testList.clear()
                viewModel.getCarRemotePermission(energyParameter.carId)
            }
        }
    }

    internal fun setVehicleControlPanelVisibility(isEnergyVehicle: Boolean) {
        binding.vechileControlView.setPanelVisibility(isEnergyVehicle)
        binding.driveDataCardView.visibility = if (isEnergyVehicle) View.GONE else View.VISIBLE
        updateRangeBadgeVisibility(isEnergyVehicle)
    }

    // Result of the remote control password screen: reload the user info on success
    private fun onSetYkPwdResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.getUsetInfo()
        }
    }

    private fun setupBackPressedCallback() {
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = requireActivity()
                // While isAllshow is true, back only stops the animation and the activity stays
                // open.
                if (isAllshow) {
                    animView?.let { stopAnimation(it) }
                } else {
                    activity.finish()
                }
            }
        }
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    // Top view: add car button
    private fun openAddCar() {
        addCarLauncher.launch(Intent(requireContext(), AddCarActivity::class.java))
    }

    // Top view: mileage points rules button
    private fun onPointsRulesClick() {
        showMileagePointsRulesDialog()
    }

    // Top view: a vehicle was picked, remember the position and load it
    private fun onVehicleSelected(position: Int, vehicleName: String) {
        savedSelectedCarPosition = position
        // Same preferences file and key that resolveSavedSelectedCarPosition reads back.
        activity?.getSharedPreferences("car_selection", Context.MODE_PRIVATE)
            ?.edit()
            ?.putInt("selected_car_position", position)
            ?.apply()
        binding.vechileAirView.setCarAddress("")
        loadSelectedCar(position)
        stopAnimation(animView)
    }

    internal fun shouldReconnectBluetoothKey(): Boolean {
        val bluetoothModeRequested = reconnectBluetoothWhenEnabled ||
            binding.vechileControlView.userSelectedBluetoothMode ||
            userSelectedBluetoothMode
        val vin = resolveCurrentBluetoothVin()
        // Activation counts only for the exact VIN last activated through the SDK; a null or blank
        // VIN never matches, so a reconnect is refused before any activation.
        val vinActivated = vin != null && lastSdkActivatedBluetoothVin == vin.trim()
        // A reconnect needs all four conditions: not yet synced, Wi-Fi not chosen explicitly,
        // Bluetooth requested by any of the three flags, and the VIN activated.
        return !bluetoothConnectionSynced && !userExplicitlySelectedWifiMode && bluetoothModeRequested && vinActivated
    }

    companion object {
        val BLUETOOTH_RECONNECT_DELAYS_MS = longArrayOf(0L)
    }

}
