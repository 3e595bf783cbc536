package com.evtaza.jac.driver.modules.car.fragment

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentCarBinding
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.car.activity.VehicleMonitorNewActivity
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.modules.car.fragment.ota.OTAControl
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView
import com.evtaza.jac.driver.modules.car.menu.MenuConfiguration
import com.evtaza.jac.driver.modules.car.menu.MenuItem
import com.evtaza.jac.driver.modules.ota.activity.OtaUPdateCenterActivity
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

// This file shows part 4 of 11 of the CarFragment class. This part covers the air-conditioner
// actions and their visual state, the vehicle lock, door and window checks, loading the selected
// car with its menus and controls, the store tab navigation, and the OTA helpers.
// Members used here and declared in other parts:
//   fun applyAirControlVisualState(action: AirControlAction)
//   private fun bluetoothDeviceFrom(intent: Intent): BluetoothDevice?
//   private fun bluetoothDeviceName(device: BluetoothDevice): String?
//   private fun currentRealtimeRemainingMileage(): Int?
//   private val currentCarNumber: String?
//   private val currentCarVin: String
//   private val greatWallBlueControl: GreatWallBlueControl
//   private val otaControl: OTAControl
//   private val pkiControl: PKIControl
//   val viewModel: CarViewModel
//   private fun hasWindowStateData(data: KTVehicleStateDetailData): Boolean
//   private fun refreshCurrentCarData()
//   fun refreshVehicleMenus(currentCardType: Int)
//   private fun refreshWisdomMenu(i: Int)
//   private fun resetVehicleControlState()
//   private fun resolveCurrentBluetoothVin(): String?
//   private fun restoreAirVisualStateForCurrentVehicle()
//   fun setVehicleControlPanelVisibility(visible: Boolean)
//   fun showAirConditionerControl(response: CarRemotePermissionResponse)
//   fun showMenu(response: CarRemotePermissionResponse)
//   private fun showViehcleLocationPermissionDialog()
//   fun showWifiOrBlueToothControl(response: CarRemotePermissionResponse)
@NBSInstrumented
class CarFragment : BaseFragment<FragmentCarBinding>() {

    internal var isLocationInTheValidity: Boolean? = null

    internal var pendingAirControlAction: AirControlAction? = null

    private var msgType: Int = 0
    private var type: Int = 0
    private var currentCardType: Int = 0
    private var savedSelectedCarPosition: Int = 0
    private var currentLoadedCarId: String? = null

    /**
     * Each action maps one-to-one to the air view's visual state.
     */
    enum class AirControlAction(val visualState: VechileAirView.AirVisualState) {
        DEFROST(VechileAirView.AirVisualState.DEFROST),
        HOT(VechileAirView.AirVisualState.HOT),
        COLD(VechileAirView.AirVisualState.COLD),
        OFF(VechileAirView.AirVisualState.OFF)
    }

    internal lateinit var carVin: String
    internal lateinit var testVin: String

    private val testList: MutableList<String> = mutableListOf()
    private val carList: MutableList<CarsItem> = mutableListOf()

    /**
     * 能量h5
     * */
    private val energyParameter: EnergyH5Parameter = EnergyH5Parameter()
    private var secondMenuList: MutableList<MenuItem> = mutableListOf()

    /**
     * 打开车辆监控页面，车架号不用，直接传carId
     */
    private fun openVehicleMonitor(fragment: CarFragment) {
        val carId = fragment.energyParameter.carId
        if (carId.isNullOrEmpty()) {
            ToastUtil.showShort("请先选择车辆")
            return
        }
        // A null validity counts as not valid and shows the location permission dialog.
        if (fragment.isLocationInTheValidity == true) {
            val bundle = bundleOf("extra_car_id" to carId)
            // The remaining mileage is added only when a realtime value exists.
            fragment.currentRealtimeRemainingMileage()?.let { remainingMileage ->
                bundle.putInt("extra_remaining_mileage", remainingMileage)
            }
                    Intent(fragment.requireContext(), VehicleMonitorNewActivity::class.java).let { intent ->
                        bundle?.let { intent.putExtras(it) }
                        fragment.startActivity(intent)
                    }
        } else {
            fragment.showViehcleLocationPermissionDialog()
        }
    }


    /**
     * The lambdas defer reading viewModel and the context until OTAControl calls them.
     * requireContext throws if the fragment is detached at that moment.
     */
    private fun createOtaControl(fragment: CarFragment): OTAControl = OTAControl(
        { fragment.viewModel },
        { fragment.requireContext() }
    )

    private fun onHotClickEvent(fragment: CarFragment,carVin: String) {
        fragment.msgType = 2103
        fragment.type = 30
        // The params are set before the request, so pkiControl sends it with message type 2103 and
        // type 30. The four air handlers differ only in the cmdType payload and the visual state
        // applied.
        fragment.pkiControl.updateParams(fragment.msgType, fragment.type)
        fragment.showLoading()
        // The first callback applies the HOT visual state. The second clears the pending action
        // and hides the loading shown just above.
        fragment.pkiControl.handleFindCarWithLoading(carVin, "{\"cmdType\":9}", {
            fragment.applyAirControlVisualState(AirControlAction.HOT)
        }, {
            fragment.pendingAirControlAction = null
            fragment.dismissLoading()
        })
    }

    private fun onColdClickEvent(fragment: CarFragment,carVin: String) {
        fragment.msgType = 2103
        fragment.type = 30
        fragment.pkiControl.updateParams(fragment.msgType, fragment.type)
        fragment.showLoading()
        fragment.pkiControl.handleFindCarWithLoading(carVin, "{\"cmdType\":7}", {
            fragment.applyAirControlVisualState(AirControlAction.COLD)
        }, {
            fragment.pendingAirControlAction = null
            fragment.dismissLoading()
        })
    }

    private fun onDefrostClickEvent(fragment: CarFragment,carVin: String) {
        fragment.msgType = 2103
        fragment.type = 30
        fragment.pkiControl.updateParams(fragment.msgType, fragment.type)
        fragment.showLoading()
        fragment.pkiControl.handleFindCarWithLoading(carVin, "{\"cmdType\":4}", {
            fragment.applyAirControlVisualState(AirControlAction.DEFROST)
        }, {
            fragment.pendingAirControlAction = null
            fragment.dismissLoading()
        })
    }

    private fun onOffClickEvent(fragment: CarFragment,carVin: String) {
        fragment.msgType = 2103
        fragment.type = 30
        fragment.pkiControl.updateParams(fragment.msgType, fragment.type)
        fragment.showLoading()
        fragment.pkiControl.handleFindCarWithLoading(carVin, "{\"cmdType\":2}", {
            fragment.applyAirControlVisualState(AirControlAction.OFF)
        }, {
            fragment.pendingAirControlAction = null
            fragment.dismissLoading()
        })
    }

    /**
     * 菜单为空时添加默认菜单项
     */
    private fun initQtfwFunction() {
        // Defaults are added only to an empty list, so repeated calls do not duplicate items.
        if(secondMenuList.isEmpty()){
            secondMenuList.add(MenuItem("id_0005","阳光配件",R.drawable.btn_icon_0005,1,true))
            secondMenuList.add(MenuItem("id_0001","购买新车",R.mipmap.icon_gmxc,1,true))
            secondMenuList.add(MenuItem("id_0002","车队管理",R.mipmap.icon_cdgl,1,true))
            secondMenuList.add(MenuItem("id_0007","实名认证",R.drawable.btn_icon_0007,1,true))
        }
    }

    private fun initTopFunction() {
        refreshVehicleMenus(currentCardType)
    }

    /**
     * 下拉刷新
     */
    private fun onRefreshLayout(fragment: CarFragment,refreshLayout: RefreshLayout) {
        fragment.refreshCurrentCarData()
        // Runs in the view lifecycle scope, so the call is cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch(block =  {
            fragment.viewModel.initView2()
        })

    }

    private fun initZhgcFunction() {
        refreshWisdomMenu(currentCardType)
    }

    private fun isAuthorizedCar(vin: String): Boolean {
        // Exact, case-sensitive match against the stored VIN list with no trimming.
        return UserCommon.vinList.contains(vin)
    }

    private fun isCurrentVehicleBluetoothDevice(intent: Intent): Boolean {
        if (!PermissionUtil.checkBluetoothPermission(requireContext())) {
            return false
        }
        // Returns false only when the Bluetooth permission is missing. A missing device, a blank
        // device name or no known VIN all count as a match and return true.
        val device = bluetoothDeviceFrom(intent) ?: return true
        val deviceName = bluetoothDeviceName(device)
        if (deviceName.isNullOrBlank()) {
            return true
        }
        // Uses the first non-blank VIN from the Bluetooth lookup, then the session VIN, then the
        // saved car VIN. A 17-character VIN is matched by its last 12 characters,
        // case-insensitively, anywhere in the device name.
        val vin = resolveCurrentBluetoothVin()
            ?: UserCommon.bluetoothSessionVin.trim().takeIf { it.isNotEmpty() }
            ?: UserCommon.carVin.trim().takeIf { it.isNotEmpty() }
            ?: return true
        // 按车架号末12位匹配蓝牙设备名
        return deviceName.contains(if (vin.length > 12) vin.takeLast(12) else vin, ignoreCase = true)
    }

    private fun isKnownBinaryState(state: String?): Boolean {
        // Trims before comparing, so " 1" is known. A null state is never known.
        return state?.trim() in setOf("0", "1")
    }

    private fun isLockedState(state: String?): Boolean {
        return state?.trim() == "1"
    }

    private fun isMenuAvailableForVehicle(menuId: String, cardType: Int): Boolean {
        // For cardType 1, "id_004" is always available, whatever MenuConfiguration says.
        return (cardType == 1 && menuId == "id_004") || MenuConfiguration.isMenuAvailable(menuId, cardType)
    }

    private fun isOpenedState(state: String?): Boolean {
        return state?.trim() == "1"
    }

    private fun isSameCar(item: CarsItem, carId: String, vin: String): Boolean {
        // An empty carId or VIN never matches. Only chassisNum is trimmed, so vin must already be
        // trimmed.
        return (carId.isNotEmpty() && item.carId == carId) ||
            (vin.isNotEmpty() && item.chassisNum?.trim() == vin)
    }

    /**
     * 车门锁状态未知时返回 null
     */
    private fun isVehicleLockedNow(data: KTVehicleStateDetailData): Boolean? {
        // Both lock sides must read exactly "0" or "1", or the result is null.
        if (!isKnownBinaryState(data.lLockState) || !isKnownBinaryState(data.rLockState)) {
            return null
        }
        // Unknown door states do not block a locked result. Only a door known to be open turns two
        // locked sides into false.
        val doorsKnown = isKnownBinaryState(data.lDoorState) && isKnownBinaryState(data.rDoorState)
        val doorOpened = doorsKnown && (isOpenedState(data.lDoorState) || isOpenedState(data.rDoorState))
        return !doorOpened && isLockedState(data.lLockState) && isLockedState(data.rLockState)
    }

    /**
     * 锁状态和车门状态都未知时返回 null
     */
    private fun isVehicleUnlockedNow(data: KTVehicleStateDetailData): Boolean? {
        // Returns null only when both locks and doors are unknown. One open door or one released
        // lock is enough for true.
        val locksKnown = isKnownBinaryState(data.lLockState) && isKnownBinaryState(data.rLockState)
        val doorsKnown = isKnownBinaryState(data.lDoorState) && isKnownBinaryState(data.rDoorState)
        if (!locksKnown && !doorsKnown) {
            return null
        }
        val doorOpened = doorsKnown && (isOpenedState(data.lDoorState) || isOpenedState(data.rDoorState))
        val lockReleased = locksKnown && (!isLockedState(data.lLockState) || !isLockedState(data.rLockState))
        return doorOpened || lockReleased
    }

    private fun isWindowClosedNow(data: KTVehicleStateDetailData): Boolean? {
        // Null when no window data exists. Otherwise true only if neither window reads "1".
        if (!hasWindowStateData(data)) {
            return null
        }
        return !isOpenedState(data.lWindowState) && !isOpenedState(data.rWindowState)
    }

    private fun isWindowOpenedNow(data: KTVehicleStateDetailData): Boolean? {
        // Null when no window data exists. Otherwise true if either window reads "1".
        if (!hasWindowStateData(data)) {
            return null
        }
        return isOpenedState(data.lWindowState) || isOpenedState(data.rWindowState)
    }

    /**
     * 加载选中的车辆
     * @param position 车辆列表索引
     */
    private fun loadSelectedCar(position: Int) {
        // An out-of-range position leaves the saved position, preferences and the current car
        // unchanged.
        val selectedCar = carList.getOrNull(position) ?: return
        savedSelectedCarPosition = position

        activity?.getSharedPreferences("car_selection", Context.MODE_PRIVATE)
            ?.edit()
            ?.putInt("selected_car_position", position)
            ?.apply()

        energyParameter.apply {
            carId = selectedCar.carId
            carNumber = selectedCar.carNumber
            // Receives the string form of the whole list, not one car.
            carList = this@CarFragment.carList.toString()
            mileage = selectedCar.mileage
            manufacturer = selectedCar.manufacturer
        }
        val selectedVin = selectedCar.chassisNum.orEmpty()
        carVin = selectedVin
        testVin = selectedVin
        UserCommon.saveCarID(selectedCar.carId)
        UserCommon.saveCarVin(selectedVin)
        LocalVehicleListManager.saveCurrentVehicle(selectedCar)

        // currentLoadedCarId is null before the first load, so the first call always fetches.
        // Picking the same car again skips all network requests.
        if (currentLoadedCarId != selectedCar.carId) {
            currentLoadedCarId = selectedCar.carId
            resetVehicleControlState()
            // The cached permission is cleared before the new request, so the same-car path below
            // cannot redraw another car's controls.
            viewModel.clearCarRemotePermission()
            restoreAirVisualStateForCurrentVehicle()
            viewModel.getUserCarDetail(selectedCar.carId)

            viewModel.getCarRemotePermission(selectedCar.carId) //根据carId获取远程权限

            viewModel.getAuthorizationCarPrDetail(selectedCar.carId, selectedCar.id.toString())

            return
        }

        // For the same car, the controls are redrawn from the cached permission response. If
        // nothing is cached yet, nothing is redrawn.
        val permissionResponse = viewModel.permissionResponse.value
        if (permissionResponse != null) {
            testList.clear()
            setVehicleControlPanelVisibility(true)
            showMenu(permissionResponse)
            showWifiOrBlueToothControl(permissionResponse)
            showAirConditionerControl(permissionResponse)
        }
    }

    internal fun logLoadingTrace(message: String) {
        Log.d("CarLoadingTrace", message)
    }

    private fun navigateToStoreMall(tabIndex: Int) {
        Log.d("CarFragment", "navigateToStoreMall tabIndex=$tabIndex")
        // When the fragment is hosted elsewhere, it falls back to a broadcast limited to this
        // app's own package.
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            mainActivity.openStoreTab(tabIndex)
            return
        }
        val intent = Intent("com.evtaza.jac.driver.SWITCH_TO_STORE_TAB").apply {
            setPackage(requireContext().packageName)
            putExtra("tab_index", tabIndex)
        }
        requireContext().sendBroadcast(intent)
    }

    /**
     * Blank text and the literal "null" in any case become null. Other values keep their toString
     * form untouched.
     */
    private fun normalizeMileageParam(value: Any?): String? {
        return value?.toString()
            ?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    private fun refreshBluetoothButton() {
        greatWallBlueControl.refreshBluetoothButtonState()
    }

    //显示车机信息更新入口
    private fun openOtaUpdateCenter() {
        val carVin = currentCarVin
        // Blank means the VIN has not loaded yet. carNum may be null in the bundle.
        if (carVin.isBlank()) {
            ToastUtil.showShort("车辆信息加载中，请稍后再试")
            return
        }
        val bundle = bundleOf(
            "carVin" to carVin,
            "carNum" to currentCarNumber
        )
        val intent = Intent(requireContext(), OtaUPdateCenterActivity::class.java).apply {
            bundle.let { putExtras(it) }
        }
        startActivity(intent)
    }

    private fun otaConfirmAppointment(abortSearchPrompt: String) {
        otaControl.otaConfirmAppointment(abortSearchPrompt)
    }


    /**
     * Number values are truncated, not rounded. For example, "12.7" or 12.7 gives 12. Blank,
     * "null" in any case, or non-numeric text gives null.
     */
    private fun parseChargingStatus(value: Any?): Int? {
        return when (value) {
            null -> null
            is Number -> value.toInt()
            is String -> value.trim()
                .takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
                ?.let { text -> text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt() }
            else -> value.toString()
                .trim()
                .takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
                ?.let { text -> text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt() }
        }
    }

    /**
     * Same rules as parseChargingStatus. For example, " 85.9 " gives 85 and "NULL" gives null.
     */
    private fun parseRemainingMileage(value: Any?): Int? {
        return when (value) {
            null -> null
            is Number -> value.toInt()
            is String -> value.trim()
                .takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
                ?.let { text -> text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt() }
            else -> value.toString()
                .trim()
                .takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
                ?.let { text -> text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt() }
        }
    }


}
