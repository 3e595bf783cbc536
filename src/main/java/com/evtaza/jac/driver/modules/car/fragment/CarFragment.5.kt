package com.evtaza.jac.driver.modules.car.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.widget.Toast
import androidx.core.os.bundleOf
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.UserApplication
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentCarBinding
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.car.activity.KTColdMonitoringActivity
import com.evtaza.jac.driver.modules.car.activity.KTDriveScoreActivity
import com.evtaza.jac.driver.modules.car.activity.KTElectronicFenceActivity
import com.evtaza.jac.driver.modules.car.activity.KTEnergyAnalysisActivity
import com.evtaza.jac.driver.modules.car.activity.KTReservationFunctionActivity
import com.evtaza.jac.driver.modules.car.activity.KTTripAnalysisActivity
import com.evtaza.jac.driver.modules.car.activity.KTVehicleTrackActivity
import com.evtaza.jac.driver.modules.car.activity.RechargeLimitActivity
import com.evtaza.jac.driver.modules.car.activity.SpeedLimitActivity
import com.evtaza.jac.driver.modules.car.activity.VehicleMonitorActivity
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.modules.car.fragment.control.PKIControl
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView
import com.evtaza.jac.driver.modules.car.menu.MenuConfiguration
import com.evtaza.jac.driver.modules.car.menu.MenuEditBean
import com.evtaza.jac.driver.modules.car.menu.MenuItem
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.utils.BroadcastReceiverCompatUtil
import com.evtaza.jac.driver.utils.GsonUtils
import com.evtaza.jac.driver.utils.PermissionUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.util.ArrayList

@NBSInstrumented
class CarFragment : BaseFragment<FragmentCarBinding>() {
    /**
     * 车辆列表
     */
    private val carList: MutableList<CarsItem> = ArrayList()
    private var currentLoadedCarId: String? = null
    internal var hasHandledH5Url: Boolean = false

    private var menuEditBean: MenuEditBean? = null
    private var firstMenuList: MutableList<MenuItem> = arrayListOf()
    private var topMenuList: List<MenuItem>? = null
    private var currentCardType: Int = 0
    private var bluetoothStateReceiver: BroadcastReceiver? = null
    private var isAnimating = false
    private lateinit var action: String
    private var savedSelectedCarPosition: Int = 0
    private var msgType: Int = 0
    private var type: Int = 0

    private val energyParameter: EnergyH5Parameter = EnergyH5Parameter()
    internal var pendingRemoteControlItem: String? = null
    internal lateinit var testVin: String
    internal lateinit var carVin: String

    companion object {
        /**
         * The context and activity lambdas resolve only when PKIControl calls them, so they throw
         * if the fragment is detached by then. msgType and type are read once, here; later changes
         * to the fragment's fields are not seen.
         */
        private fun createPkiControl(fragment: CarFragment): PKIControl {
            return PKIControl(
                context = { fragment.requireContext() },
                runOnUiThread = { block -> fragment.requireActivity().runOnUiThread { block.invoke() } }, msgType = fragment.msgType, type = fragment.type
            ).apply {
                onStopAnimation = {
                    fragment.logLoadingTrace(
                        "pki stop animation clear adapter loading pending=${fragment.pendingRemoteControlItem}"
                    )
                    fragment.isAnimating = false
                    if (fragment.isAdded && fragment.view != null) {
                        fragment.binding.vechileControlView.setLoadingItem(null)
                    }
                }
            }
        }
    }

    private fun preloadCachedVehicleList() {
        // The cache is used only while nothing is loaded, so it never overwrites a fresher list.
        // An empty or missing cache changes nothing.
        if (carList.isEmpty()) {
            val cachedList = LocalVehicleListManager.getVehicleList()?.list.orEmpty()
            if (cachedList.isNotEmpty()) {
                carList.clear()
                carList.addAll(cachedList)
                applyVehicleListToTopBar(carList)
                // Restores the previously selected position against the cached list.
                loadSelectedCar(savedSelectedCarPosition)
            }
        }
    }

    private fun pushFunction(action: String) {
        // Each action matches both its menu id and its display label. Unknown actions do nothing.
        when (action) {
            "能耗分析", "id_001" -> {
                startActivity(Intent(requireContext(), KTEnergyAnalysisActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "params" to GsonUtils.toJson(energyParameter)
                        ))
                })
            }
            "id_002", "驾驶评分"-> {
                startActivity(Intent(requireContext(), KTDriveScoreActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "params" to GsonUtils.toJson(energyParameter)
                        )
                    )
                })
            }
            "行程分析", "id_003"-> {
                startActivity(Intent(requireContext(), KTTripAnalysisActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "params" to GsonUtils.toJson(energyParameter)
                        )
                    )
                })
            }
            "轨迹回放", "id_004"-> {
                // Card type 1 shows a notice instead of opening the track screen.
                if(currentCardType == 1) {
                    showHeavyTruckTrackNotice()
                    return
                }
                startActivity(Intent(requireContext(), KTVehicleTrackActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "carId" to (energyParameter.carId ?: ""),
                            "carNum" to (energyParameter.carNumber ?: ""),
                            "alllc" to (viewModel.userCarDetail.value?.totalMileage ?: ""),
                        )
                    )
                })
            }
            "id_005","电子围栏"-> {
                // carVin is lateinit. It is set in refreshCurrentCarData only when a car is
                // selected, and reading it before then throws.
                val intent = Intent(context, KTElectronicFenceActivity::class.java)
                // 携带 vin
                intent.putExtra("vin", carVin)
                startActivity(intent)

            }
            "id_007","OTA升级"-> {
                openOtaUpdateCenter()
            }
            "id_0008", "车队管理", "id_0002"-> {
                WebWithTitleActivity.start(
                    requireContext(),
                    "https://fleet-h5.example/landing",
                    "车队管理"
                )
            }
            "实名认证", "id_0007"-> {
                // Cleared before requesting, so the next H5 result counts as not yet handled.
                hasHandledH5Url = false
                viewModel.getH5ByVin(carVin)
            }
            "电池管家"-> {
                Toast.makeText(context, "暂未开放", Toast.LENGTH_SHORT).show()
            }
            "远程车控" ->
                startActivity(Intent(requireContext(), VehicleMonitorActivity::class.java))
            "id_0001", "购买新车" -> navigateToStoreMall(2)
            "id_0005", "阳光配件" -> navigateToStoreMall(1)
        }

    }

    private fun pushTool(action: String) {
        when (action) {
            "远程限速" ->
                startActivity(Intent(requireContext(), SpeedLimitActivity::class.java))
            "冷链监控" ->
                startActivity(Intent(requireContext(), KTColdMonitoringActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "params" to GsonUtils.toJson(energyParameter)
                        )
                    )
                })
            "直流充电倍率" ->
                startActivity(Intent(requireContext(), RechargeLimitActivity::class.java))
            "预约管理" ->
                startActivity(Intent(requireContext(), KTReservationFunctionActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "params" to GsonUtils.toJson(energyParameter)
                        )
                    )
                })
        }

    }

    private fun readAirVisualStateForCurrentVehicle(): VechileAirView.AirVisualState {
        val prefs = airVisualStatePreferences()
        // Without a key the state is OFF. A stored name that matches no enum constant makes
        // valueOf throw, which is caught and also gives OFF.
        val key = currentAirVisualStateKey() ?: return VechileAirView.AirVisualState.OFF
        return prefs.getString(key, null)
            ?.let { rawValue ->
                runCatching { VechileAirView.AirVisualState.valueOf(rawValue) }.getOrNull()
            }
            ?: VechileAirView.AirVisualState.OFF
    }

    /**
     * Checks run from cheapest to costliest: fragment attached, reconnect condition, permission,
     * adapter on, SDK ready, VIN known. Returns true only when a scan was actually started.
     */
    internal fun reconnectCurrentBluetoothKeyIfNeeded(): Boolean {
        if (!isAdded || view == null) {
            Log.d("CarFragment", "skip bluetooth reconnect: fragment not ready")
            return false
        }

        if (!shouldReconnectBluetoothKey()) {
            Log.d("CarFragment", "skip bluetooth reconnect: condition not matched")
            return false
        }

        if (!PermissionUtil.checkBluetoothPermission(requireContext())) {
            Log.d("CarFragment", "skip bluetooth reconnect: no bluetooth permission")
            return false
        }

        val bluetoothSDKManager = BluetoothSDKManager.getInstance(requireContext())
        if (!bluetoothSDKManager.checkAdapterEnabled(requireContext())) {
            Log.d("CarFragment", "skip bluetooth reconnect: adapter off")
            return false
        }

        // wcSdkInit runs only when the SDK is not yet configured; if that init fails, no scan
        // starts.
        if (!UserApplication.sdkConfigured && !wcSdkInit()) {
            Log.d("CarFragment", "skip bluetooth reconnect: sdk init failed")
            return false
        }

        val vin = resolveCurrentBluetoothVin()
        if (vin == null) {
            Log.d("CarFragment", "skip bluetooth reconnect: no vin")
            return false
        }

        Log.d("CarFragment", "start bluetooth reconnect scan vin=$vin")
        // The VIN being scanned for is saved before the scan starts, overwriting any previously
        // saved VIN.
        UserCommon.saveCarVin(vin)
        bluetoothSDKManager.startNoActivationScan(vin)
        return true
    }

    /**
     * Each record is tagged with the current car's VIN at the time of the call.
     */
    private fun recordBluetoothCarControl(controlType: Int, controlValue: Int) {
        viewModel.bluetoothCarControlRecords(controlType = controlType, controlValue = controlValue, vin = getCurrentCarVin())
    }

    private fun refreshCurrentCarData() {
        // The car list and user info are fetched only when a token exists. Per-car requests below
        // still run.
        if (UserCommon.token.isNotEmpty()) {
            viewModel.getUserCarList_2()
            viewModel.getUsetInfo()
        }

        val selectedCar = getSelectedCar()
        if (selectedCar != null) {
            energyParameter.carId = selectedCar.carId
            energyParameter.carNumber = selectedCar.carNumber
            // Stores the list's toString() text, not structured data.
            energyParameter.carList = carList.toString()
            energyParameter.mileage = selectedCar.mileage
            // A null chassis number becomes "" for both VIN fields and the saved VIN.
            testVin = selectedCar.chassisNum ?: ""
            carVin = selectedCar.chassisNum ?: ""
            currentLoadedCarId = selectedCar.carId
            UserCommon.saveCarID(selectedCar.carId)
            UserCommon.saveCarVin(selectedCar.chassisNum ?: "")
            viewModel.getUserCarDetail(selectedCar.carId)
            viewModel.getCarRemotePermission(selectedCar.carId)
            viewModel.getAuthorizationCarPrDetail(selectedCar.carId, selectedCar.id.toString())
            // Returning here skips the fallback below, which would otherwise request the same
            // details again.
            return
        }

        // With no selected car, the last carId in energyParameter is reused. A blank id makes no
        // requests.
        val carId = energyParameter.carId.orEmpty()
        if (carId.isNotBlank()) {
            currentLoadedCarId = carId
            viewModel.getUserCarDetail(carId)
            viewModel.getCarRemotePermission(carId)

        }
    }

    internal fun refreshVehicleMenus(cardType: Int) {
        currentCardType = cardType
        menuEditBean = MenuEditBean(
            MenuConfiguration.loadFavoriteIds(
                requireContext(),
                UserCommon.getUserId(),
                cardType
            ),
            cardType
        )
        // toMutableList makes a copy, so adding the track-replay item leaves menuEditBean's own
        // list untouched.
        topMenuList = menuEditBean?.viewData?.frequentMenus?.items?.toMutableList()?.apply {
            addTrackReplayForHeavyTruck(this, cardType)
        }
        // Card type 1 still gets a list, containing just the track-replay item, when there are no
        // frequent menus.
        if (cardType == 1 && topMenuList == null) {
            topMenuList = mutableListOf<MenuItem>().apply {
                addTrackReplayForHeavyTruck(this, cardType)
            }
        }
        binding.vechileCommonView.setMenuData(topMenuList)
        refreshWisdomMenu(cardType)
    }

    private fun refreshWisdomMenu(cardType: Int) {
        // The list is rebuilt from scratch on every card type change. Candidates keep this fixed
        // order after filtering.
        firstMenuList.clear()
        val candidates = listOf(
            MenuItem("id_001", "能耗分析", R.drawable.btn_icon_001, 0, true),
            MenuItem("id_002", "驾驶评分", R.drawable.btn_icon_002, 0, true),
            MenuItem("id_003", "行程分析", R.drawable.btn_icon_003, 0, true),
            MenuItem("id_004", "轨迹回放", R.drawable.btn_icon_004, 0, true),
            MenuItem("id_005", "电子围栏", R.drawable.btn_icon_005, 0, true),
            MenuItem("id_007", "OTA升级", R.drawable.btn_icon_009, 0, true)
        )
        candidates.forEach { item ->
            if (isMenuAvailableForVehicle(item.id, cardType)) {
                firstMenuList.add(item)
            }
        }
        binding.vechileWisdomView.setMenuData(firstMenuList)
    }

    private fun registerBluetoothStateReceiver() {
        // Registering twice would deliver every Bluetooth broadcast twice, so the existing
        // receiver is kept.
        if (bluetoothStateReceiver != null) return

        bluetoothStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                when (intent.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        // A missing EXTRA_STATE arrives as BluetoothAdapter.ERROR.
                        handleBluetoothAdapterStateChanged(
                            intent.getIntExtra(
                                BluetoothAdapter.EXTRA_STATE,
                                BluetoothAdapter.ERROR
                            )
                        )
                    }

                    BluetoothDevice.ACTION_ACL_CONNECTED -> {
                        handleBluetoothDeviceAclConnected(intent)
                    }

                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        handleBluetoothDeviceAclDisconnected(intent)
                    }
                }
            }
        }

        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).apply {
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
        // Registered on the application context, so the receiver is not tied to the hosting
        // activity's lifetime.
        BroadcastReceiverCompatUtil.registerNotExportedReceiver(
            requireContext().applicationContext,
            bluetoothStateReceiver!!,
            filter
        )
    }
    private fun registerCarPairCodeListener() {
        BluetoothSDKManager.getInstance(requireContext()).setPairCodeListener { pairCode ->
            showBluetoothPairCode(pairCode)
        }
    }
}
