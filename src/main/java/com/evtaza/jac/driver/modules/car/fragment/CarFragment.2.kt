package com.evtaza.jac.driver.modules.car.fragment

import android.os.Build
import android.util.Log
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentCarBinding
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.modules.car.fragment.control.GreatWallBlueControl
import com.evtaza.jac.driver.modules.car.fragment.control.PKIControl
import com.evtaza.jac.driver.modules.car.fragment.ota.OTAControl
import com.evtaza.jac.driver.modules.car.viewmodel.CarViewModel
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.utils.BlueViewModel
import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.utils.ToastUtil
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class CarFragment : BaseFragment<FragmentCarBinding>() {

    private val viewModel: CarViewModel by viewModels()
    private val blueViewModel: BlueViewModel by viewModels()

    private var ttoo = 0
    private var location: Any? = null
    private var msgType = 0
    private var type = 0
    private var carVin: String = ""
    private var authorizationCarPromise: CarControlDetailResponse? = null
    private var animView: ImageView? = null
    private var gatewayType = 0
    private var pendingRemoteControlItem: String? = null
    private var testVin: String = ""
    private var reconnectBluetoothWhenEnabled = false
    private val energyParameter = EnergyH5Parameter()
    private val carList: MutableList<CarsItem> = mutableListOf()
    private var savedSelectedCarPosition: Int = 0
    private var currentRemoteControlActiveItems: Set<String> = emptySet()
    /**
     * Created lazily because requireContext() needs the fragment to be attached.
     */
    private val pkiControl by lazy {
        PKIControl(requireContext())
    }
    private val greatWallBlueControl by lazy {
        // The lambdas read fragment state at call time, so the control always sees the current
        // carId and VIN.
        GreatWallBlueControl(
            providePageContext = { requireContext() },
            providePageOwner = { viewLifecycleOwner },
            runIfAnimViewActive = { view -> stopAnimation(view) },
            updateBluetoothIconStatus = { connected ->
                binding.vechileControlView.setBluetoothIconStatus(connected)
            },
            onRemoteControlApplied = { item ->
                applyRemoteControlSuccessVisualState(item)
            },
            currentCarId = { energyParameter.carId },
            currentVin = { testVin }
        )
    }
    private val otaControl by lazy {
        OTAControl(
            showFileSelector = { callback -> binding.vechileControlView.showFileSelector(callback) },
            showLoadingDialog = { task -> binding.vechileControlView.showLoading(task) },
            showNfcUpdatingDialog = { isLocal -> binding.vechileControlView.showNfcUpdatingDialog(isLocal) },
            getBluetoothUpdater = { greatWallBlueControl.bluetoothUpdater },
            prepareDigitalKeySdkForUpdate = { onReady -> greatWallBlueControl.ensureDigitalKeySdkInitialized(onReady) },
            getNfcParams = { ttoo to location }
        )
    }

    private fun currentEffectiveRemoteControlActiveItems(): Set<String> {
        // Recomputes from the latest vehicle state plus optimistic overrides. The view is only
        // updated when the set actually changes.
        val freshActiveItems = applyOptimisticRemoteControlState(
            computeRemoteControlActiveItems(viewModel.vehicleStateDetail.value)
        )
        if (freshActiveItems != currentRemoteControlActiveItems) {
            currentRemoteControlActiveItems = freshActiveItems
            binding.vechileControlView.setActiveItems(freshActiveItems)
        }
        return freshActiveItems
    }

    // Mileage from the live status first, then the H5 parameter, then the car detail.
    private fun currentMileageParam(): String {
        val liveMileageParam = normalizeMileageParam(viewModel.mileageIntegralStatus.value?.mileage)
            ?: normalizeMileageParam(energyParameter.mileage)
        if (liveMileageParam != null) return liveMileageParam
        return viewModel.userCarDetail.value?.let(::resolveMileageParam).orEmpty()
    }

    private fun currentPointsParam(): Int {
        // Uses the live score first, then the number already shown on screen, then 0.
        return viewModel.mileageIntegralStatus.value?.score
            ?: binding.tvPointsNumber.text.toString().toIntOrNull()
            ?: 0
    }

    private fun currentRealtimeRemainingMileage(): Int? {
        val realtimeRemainingMileage = parseRemainingMileage(
            viewModel.vehicleStateDetail.value?.remainingMileage
        )?.takeIf { it > 0 }
        return realtimeRemainingMileage
    }

    /**
     * Stored as "yyyy-MM-dd,count". An empty record gives 5 tries. A record from an earlier day is
     * reset to 5 and saved, so the count only carries over within the same day.
     */
    private fun getRemainTimes(): Int {
        // Both branches produce the same "yyyy-MM-dd" text, so the string comparison with the
        // saved date works on any API level.
        val todayDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(Date())
        }
        val inputCountValue = UserCommon.getControlPwdInputCount()
        if (inputCountValue.isEmpty()) return 5
        val parts = inputCountValue.split(",")
        val recordDate = parts[0]
        val remainingTimes = parts[1].toInt()
        return if (recordDate == todayDate) {
            remainingTimes
        } else {
            UserCommon.saveControlPwdInputCount(todayDate, 5)
            5
        }
    }

    private fun getSelectedCar(): CarsItem? {
        val targetCarId = energyParameter.carId?.takeIf { it.isNotBlank() }
        val targetCarVin = carVin.takeIf { it.isNotBlank() }
            ?: UserCommon.carVin.orEmpty().takeIf { it.isNotBlank() }
        // Matches by carId first, then by VIN, then falls back to the saved list position. Returns
        // null when the list is empty or the position is out of range.
        return carList.firstOrNull { car ->
            targetCarId != null && car.carId == targetCarId
        } ?: carList.firstOrNull { car ->
            targetCarVin != null && car.chassisNum == targetCarVin
        } ?: carList.getOrNull(savedSelectedCarPosition)
    }

    private fun getCurrentCarVin(): String {
        // Fallback order is the explicit VIN, the selected car, the authorization response, then
        // the stored user VIN.
        return carVin.takeIf { it.isNotBlank() }
            ?: getSelectedCar()?.chassisNum?.takeIf { it.isNotBlank() }
            ?: authorizationCarPromise?.carVin?.takeIf { it.isNotBlank() }
            ?: UserCommon.carVin
    }

    private fun getCurrentCarNumber(): String {
        return energyParameter.carNumber.orEmpty().takeIf { it.isNotBlank() } ?: getSelectedCar()?.carNumber ?: ""
    }

    /**
     * A non-blank VIN is written to carVin, testVin and UserCommon so later lookups and
     * greatWallBlueControl's currentVin see the same value. If it is blank, the animation stops
     * and the pending item is cleared so the control does not stay in its busy state.
     */
    private fun getCurrentControlVinOrStop(): String? {
        val currentVin = getCurrentCarVin().trim()
        if (currentVin.isNotEmpty()) {
            carVin = currentVin
            testVin = currentVin
            UserCommon.saveCarVin(currentVin)
            return currentVin
        }
        stopAnimation(animView)
        pendingRemoteControlItem = null
        ToastUtil.showShort("车辆信息加载中，请稍后再试")
        return null
    }

    /**
     * Returns true only when permissions are already held. Otherwise the dialog and request run
     * asynchronously, and onGranted may be called later, so a false result means the caller should
     * stop for now.
     */
    private fun ensureBluetoothDigitalKeyPermissions(onGranted: () -> Unit): Boolean {
        if (hasBluetoothDigitalKeyPermissions()) {
            return true
        }
        PermissionUtil.showBluetoothPermissionApplyDialog(requireContext()) {
            // The fragment can be detached while the dialog is open. requireContext() would throw
            // then.
            if (!isAdded) return@showBluetoothPermissionApplyDialog
            requestPermissions(
                permissions = PermissionUtil.getBluetoothPermissionRequestPermissions(requireContext()),
                onGranted = {
                    viewLifecycleOwner.lifecycleScope.launch {
                        onGranted()
                    }
                },
                onDenied = {
                    if (hasBluetoothDigitalKeyPermissions()) {
                        onGranted()
                    } else if (isAdded) {
                        PermissionUtil.showNoPermissionDialog(requireContext())
                    }
                }
            )
        }
        return false
    }

    private fun ensureBluetoothAdapterEnabledForDigitalKey(): Boolean {
        if (!PermissionUtil.checkBluetoothPermission(requireContext())) {
            return false
        }
        val bluetoothManager = BluetoothSDKManager.getInstance(requireContext())
        if (bluetoothManager.checkAdapterEnabled(requireContext())) {
            return true
        }
        // Adapter is off: reconnect once it comes on and ask the user to enable it.
        reconnectBluetoothWhenEnabled = true
        armBluetoothReconnectOnEnabled()
        bluetoothManager.onBluetoothStateChanged(false)
        bluetoothManager.requestEnableBluetooth()
        return false
    }

    private fun ensureDigitalKeySdkInitialized(onReady: (() -> Unit)? = null) {
        greatWallBlueControl.ensureDigitalKeySdkInitialized(onReady)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun doorUnlock() {
        val activeVin = getCurrentControlVinOrStop() ?: return
        // Gateway type 0 uses the view model call, where 0 means unlock and 1 means lock. Any
        // other type sends a PKI JSON command, where door 1 means unlock and door 2 means lock.
        if (gatewayType == 0) {
            Log.i("carctl", "旧的")
            viewModel.controlDoor(ttoo, location, 0, activeVin)
        } else {
            Log.i("carctl", "新的")
            try {
                // The shared pkiControl receives the current message parameters and animation view
                // before every command.
                pkiControl.updateParams(msgType, type)
                pkiControl.setAnimView(animView)
                handlePkiRemoteControl(
                    vin = activeVin,
                    command = "{\"door\":1,\"lfDoor\":0,\"rfDoor\":0,\"lrDoor\":0,\"rrDoor\":0,\"rear\":0,\"chrgHood\":0,\"exteriorMirrorFold\":0,\"oilHood\":0,\"hood\":0}"
                )
            } catch (e: Exception) {
                // On failure the pending item is cleared and the animation stopped so the button
                // returns to idle.
                pendingRemoteControlItem = null
                stopAnimation(animView)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun doorLock() {
        val activeVin = getCurrentControlVinOrStop() ?: return
        if (gatewayType == 0) {
            viewModel.controlDoor(ttoo, location, 1, activeVin)
        } else {
            pkiControl.updateParams(msgType, type)
            pkiControl.setAnimView(animView)
            handlePkiRemoteControl(
                vin = activeVin,
                command = "{\"door\":2,\"lfDoor\":0,\"rfDoor\":0,\"lrDoor\":0,\"rrDoor\":0,\"rear\":0,\"chrgHood\":0,\"exteriorMirrorFold\":0,\"oilHood\":0,\"hood\":0}"
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun findCar() {
        val activeVin = getCurrentControlVinOrStop() ?: return
        if (gatewayType == 0) {
            viewModel.findCar(ttoo, location, activeVin)
        } else {
            pkiControl.updateParams(msgType, type)
            pkiControl.setAnimView(animView)
            handlePkiRemoteControl(
                vin = activeVin,
                command = "{\"mode\":1}"
            )
        }
    }
}
