package com.evtaza.jac.driver.modules.car.fragment

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.UserApplication
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentCarBinding
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.evtaza.jac.driver.utils.ConfigUtils
import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.utils.ToolUtils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job

class CarFragment : BaseFragment<FragmentCarBinding>() {

    // 远控
    private var isAnimating = false
    private var animView: ImageView? = null
    private var gatewayType = 0
    private var msgType = 1
    private var type = 0
    private var pendingRemoteControlItem: String? = null

    var tempAuthorizationCarPromise: Map<String, CarControlDetailResponse> = mutableMapOf()  //缓存授权管理的车辆


    //遍历后台返回的权限指令 设置是否显示
    var authorizationCarPromise: CarControlDetailResponse? = null
    private var currentAirVisualState: VechileAirView.AirVisualState =
        VechileAirView.AirVisualState.OFF

    //地图
    var location: Any? = null
    var rotation: Any? = null
    val VEHICLE_CONTROL_TIMEOUT = 15_000L  // 超时 15秒
    val testList: List<String> = listOf(
        "https://preview-img.example/rc/d3cd46e9-e3ea-477b-90ab-bed901fdeeb5.png",
        "https://preview-img.example/rc/8d767be1-2a28-4a83-b01c-b9969ef51ce0.jpg"
    )

    val testList1: List<String> = listOf(
        "https://preview-img.example/rc/ea03551f-d761-499c-8b3b-3f5bd9eadedd.png",
        "https://preview-img.example/rc/d735bbc6-5689-4589-96d0-0fffd1ea056a.jpg"
    )
    val carList: MutableList<CarsItem> = mutableListOf()


    val disposables = CompositeDisposable()
    var ttoo = 0
    var jurisdiction: List<String>? = null


    val energyParameter: EnergyH5Parameter = EnergyH5Parameter()
    private var bluetoothStateReceiver: BroadcastReceiver? = null
    var bluetoothReconnectJob: Job? = null
    private var currentAirMainSwitchOn: Boolean? = null
    private var userSelectedBluetoothMode = false

    private fun startLoadingAnimation(viewHole: BaseViewHolder) {
        val iv = viewHole.getView<ImageView>(R.id.ivLoading)
        // Stored so that stopAnimation and the PKI control can reach this view later.
        animView = iv
        logLoadingTrace(
            "startLoadingAnimation item=$pendingRemoteControlItem view=${iv?.hashCode()} holderPos=${viewHole.adapterPosition}"
        )
        pendingRemoteControlItem?.let { getBinding().vechileControlView.setLoadingItem(it) }
    }

    fun switchToActivatedBluetoothMode(vin: String?) {
        logLoadingTrace(
            "switchToActivatedBluetoothMode vin=$vin isAnimating=$isAnimating pending=$pendingRemoteControlItem"
        )
        stopAnimation(animView)
        getBinding().vechileControlView.switchToBluetoothMode()
        userSelectedBluetoothMode = true
        // Reconnect is armed whether or not the adapter is on now. The scan below runs only when
        // it is already enabled.
        armBluetoothReconnectOnEnabled(vin)
        if (ensureBluetoothAdapterEnabledForDigitalKey()) {
            context?.applicationContext?.let { app ->
                BluetoothSDKManager.getInstance(app)
                    .startNoActivationScan(vin)
            }
        }
    }

    private fun syncCurrentBluetoothAdapterState() {
        // Without Bluetooth permission the adapter is not queried and no state change is pushed.
        if (!PermissionUtil.checkBluetoothPermission(requireContext())) return
        val enabled = BluetoothSDKManager
            .getInstance(requireContext())
            .checkAdapterEnabled(requireContext())
        handleBluetoothAdapterStateChanged(
            if (enabled) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF
        )
    }

    private fun unregisterBluetoothStateReceiver() {
        bluetoothReconnectJob?.cancel()
        bluetoothReconnectJob = null
        // The reconnect job is cancelled even when no receiver was registered. The field is
        // cleared before unregistering so a second call returns early, and runCatching absorbs the
        // exception thrown when the receiver is already unregistered.
        val receiver = bluetoothStateReceiver ?: return
        bluetoothStateReceiver = null
        runCatching {
            context?.applicationContext?.unregisterReceiver(receiver)
        }
    }

    fun updateAirVisualStateFromRealtime(data: KTVehicleStateDetailData?) {
        val airStateText = data?.airState?.trim()
        val airModelState = data?.airModelState
        // OFF is turned into null so the fallbacks below fall back to ON, while any other stored
        // state is kept instead of being replaced by ON.
        val currentState = readAirVisualStateForCurrentVehicle()
            .takeIf { it != VechileAirView.AirVisualState.OFF }
        //实时数据判断车辆空调的开关状态:
        //airState = 1(开) 0(关)
        //airModelState 不为 0 时按空调开启显示
        when (airStateText) {
            "0" -> {
                // airState "0" takes priority over airModelState. Realtime updates pass
                // persistState = false, so they never overwrite the state saved for the vehicle.
                currentAirMainSwitchOn = false
                updateCurrentAirVisualState(VechileAirView.AirVisualState.OFF, persistState = false)
                return
            }

            "1" -> currentAirMainSwitchOn = true
        }

        // A null or 0 airModelState does not force the display on, but any other value does, even
        // when airState is missing or is neither "0" nor "1". If neither branch matches, the
        // displayed state is left as it is.
        val airAutoMode = airModelState != null && airModelState != 0
        when {
            airAutoMode ->
                updateCurrentAirVisualState(
                    currentState ?: VechileAirView.AirVisualState.ON,
                    persistState = false
                )

            airStateText == "1" ->
                updateCurrentAirVisualState(
                    currentState ?: VechileAirView.AirVisualState.ON,
                    persistState = false
                )
        }
    }

    fun updateChargingEffect(value: Any?, vehicleType: Int? = viewModel.userCarDetail.value?.vehicleType) {
        val realtimeChargingStatus = parseChargingStatus(value)
        val currentChargingStatus =
            realtimeChargingStatus ?: viewModel.userCarDetail.value?.chargingStatus
        // vehicleType 0 never shows charging, and statuses 1 and 2 both count as charging. The
        // parsed realtime status is used first, and the detail status only when parsing returns
        // null.
        val isCharging = vehicleType != 0 && (
            currentChargingStatus == 1 || currentChargingStatus == 2
        )
        getBinding().driveImgView.setChargingEffect(
            isCharging,
            getBinding().vechileSourceView.getChargingEffectAnimationFile()
        )
    }

    private fun updateCurrentAirVisualState(
        state: VechileAirView.AirVisualState,
        persistState: Boolean = true
    ) {
        currentAirVisualState = state
        if (persistState) {
            saveAirVisualStateForCurrentVehicle(state)
        }
        getBinding().vechileAirView.updateAirVisualState(state)
    }

    private fun updateLocalBluetoothKeyStatus(vin: String?, carNumber: String?, bleSwitch: Int) {
        val normalizedVin = vin?.trim().orEmpty()
        val normalizedNumber = carNumber?.trim().orEmpty()
        // With both keys blank nothing can match, so no list is touched.
        if (normalizedVin.isEmpty() && normalizedNumber.isEmpty()) return
        val selectedCar = carList.firstOrNull {
            isSameCar(it, normalizedVin, normalizedNumber)
        }

        // Every matching car is updated, not just the first. selectedCar holds only the first
        // match, and only that match is used for the manufacturer check below.
        val updatedCars = carList.map { item ->
            if (isSameCar(item, normalizedVin, normalizedNumber)) {
                item.copy(bleSwitch = bleSwitch)
            } else {
                item
            }
        }
        carList.clear()
        carList.addAll(updatedCars)

        // manufacturer 为 20 的车辆不回写本地缓存
        if (selectedCar?.manufacturer == 20) return

        // The in-memory carList has already been updated even for manufacturer 20. When no car
        // matched, selectedCar is null and the local cache is still rewritten.
        LocalVehicleListManager.getVehicleList()?.let { vehicleList ->
            val updatedList = vehicleList.list?.map { item ->
                if (isSameCar(item, normalizedVin, normalizedNumber)) {
                    item.copy(bleSwitch = bleSwitch)
                } else {
                    item
                }
            }
            LocalVehicleListManager.saveVehicleList(
                vehicleList.copy(list = updatedList)
            )
        }
        LocalVehicleListManager.getCurrentVehicle()?.let { currentVehicle ->
            if (isSameCar(currentVehicle, normalizedVin, normalizedNumber)) {
                LocalVehicleListManager.saveCurrentVehicle(
                    currentVehicle.copy(bleSwitch = bleSwitch)
                )
            }
        }
    }

    fun updatePointsRuleButtonVisibility(detail: UserCarDetail?) {
        getBinding().topBar.showPointsButton(
            detail?.hasNetwork == "1"
        )
    }

    fun updatePointsTip(points: Int?) {
        if (points != null && points > 0) {
            getBinding().llPointsTip.visibility = View.VISIBLE
            getBinding().tvPointsNumber.text = points.toString()
        } else {
            getBinding().llPointsTip.visibility = View.GONE
        }
    }

    fun updateRangeBadgeVisibility(shouldShow: Boolean) {
        val detail = viewModel.userCarDetail.value
        val isNev = detail?.vehicleType == 2
        // A mileage of zero or less counts as unknown. Realtime mileage wins over the detail
        // value, and the badge can show only for vehicleType 2.
        val detailRemainingMileage = detail?.remainingMileage?.takeIf { it > 0 }
        val realtimeRemainingMileage = currentRealtimeRemainingMileage()
        getBinding().vechileSourceView.setRangeVisibility(
            isNev && shouldShow,
            realtimeRemainingMileage ?: detailRemainingMileage
        )
    }

    fun dpToPx(dp: Int, context: Context): Int {
        // The fraction is truncated, not rounded: 3 dp at density 1.5 gives 4.5, which becomes 4.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    fun updateRangeMileageFromStateDetail(data: KTVehicleStateDetailData?) {
        // A missing or non-positive mileage returns early and leaves the badge as it is. This path
        // can only show the badge, never hide it.
        val mileage = parseRemainingMileage(data?.remainingMileage)?.takeIf { it > 0 } ?: return
        val driveDataHidden = getBinding().driveDataCardView.visibility == View.GONE
        if (viewModel.userCarDetail.value?.vehicleType == 2 && driveDataHidden) {
            getBinding().vechileSourceView.setRangeVisibility(true, mileage)
        }
    }

    private fun wcSdkInit(): Boolean {
        // A detached fragment has no context, so this returns false. The init result is returned
        // whatever happens when the fingerprint is reported.
        context?.applicationContext?.let { app ->
            val fingerprint = ToolUtils.buildDeviceHash(
                ConfigUtils.getOrCreateUuid(app),
                UserCommon.remoteUserId
            )
            val deviceId = ConfigUtils.getDeviceId(app)
            val result = UserApplication.initBluetoothSdk(fingerprint, app)
            blueViewModel.reportFingerprintBestEffort(deviceId!!, fingerprint!!)
            return result
        }
        return false
    }

    @RequiresApi(26)
    private fun windowLock() {
        // Returns without sending anything when no control VIN is available.
        val currentVin = getCurrentControlVinOrStop() ?: return
        if (gatewayType == 0) {
            //0远控 1pki 不是0
            viewModel.controlWindow(ttoo, location, 0, currentVin)
        } else {
            // msgType, type and the animation view are set before sending so the PKI control uses
            // the current values. The two window payloads differ only in the "window" field.
            getPkiControl().updateParams(msgType, type)
            getPkiControl().setAnimView(animView)
            handlePkiRemoteControl(currentVin, "{\"window\":2,\"sunroof\":0}")
        }
    }

    @RequiresApi(26)
    private fun windowUnlock() {
        val currentVin = getCurrentControlVinOrStop() ?: return
        if (gatewayType == 0) {
            viewModel.controlWindow(ttoo, location, 1, currentVin)
        } else {
            getPkiControl().updateParams(msgType, type)
            getPkiControl().setAnimView(animView)
            handlePkiRemoteControl(currentVin, "{\"window\":1,\"sunroof\":0}")
        }
    }

    /**
     * Returns a new set and leaves the input unchanged. Closing and raising the window count as
     * one state: either action adds both names and removes the open-window name, so a later check
     * for either one matches. Any other action returns an unchanged copy.
     */
    private fun withRemoteControlSuccessState(
        current: Set<String>,
        action: String
    ): Set<String> {
        return current.toMutableSet().apply {
            when (action) {
                "一键开窗" -> {
                    remove("一键关窗")
                    remove("一键升窗")
                    add("一键开窗")
                }
                "一键关窗", "一键升窗" -> {
                    remove("一键开窗")
                    add("一键关窗")
                    add("一键升窗")
                }
                "车门闭锁" -> {
                    remove("车门解锁")
                    add("车门闭锁")
                }
                "车门解锁" -> {
                    remove("车门闭锁")
                    add("车门解锁")
                }
            }
        }
    }
}
