package com.evtaza.jac.driver.modules.car.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.UserApplication
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentCarBinding
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.modules.car.adapter.FunctionAdapter
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView
import com.evtaza.jac.driver.modules.car.menu.MenuEditBean
import com.evtaza.jac.driver.modules.car.menu.MenuItem
import com.evtaza.jac.driver.modules.mine.dialog.PairingCodeBottomSheet
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.view.CustomCenterDialog

import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

class CarFragment : BaseFragment<FragmentCarBinding>() {
    private val viewModel: FragmentCarViewModel by viewModel()
    private val blueViewModel: WCAuthViewModel by viewModel<WCAuthViewModel>()

    private val otaControl by lazy { otaControlDelegateLambda0(this) }
    private val pkiControl by lazy { pkiControlDelegateLambda0(this) }
    private val greatWallBlueControl by lazy { greatWallBlueControlDelegateLambda0(this) }

    /**
     * The pending item and its start time go together; the time is 0 when nothing is pending.
     */
    private var optimisticRemoteControlItem: String? = null
    /**
     * Set from System.currentTimeMillis() and compared against
     * REMOTE_CONTROL_OPTIMISTIC_STATE_TTL_MS.
     */
    private var optimisticRemoteControlStartedAt: Long = 0L

    private var topMenuList: MutableList<MenuItem>? = mutableListOf()
    private var functionAdapterTop: FunctionAdapter? = null// 顶部菜单
    private var functionAdapterZhgc: FunctionAdapter? = null// 中部菜单
    private var functionAdapterQtfw: FunctionAdapter? = null// 后部菜单
    private var firstMenuList: List<MenuItem> = arrayListOf() // 中部菜单列表
    private var secondMenuList: List<MenuItem> = arrayListOf() // 后部菜单列表
    private val testList = mutableListOf("车门解锁","车门闭锁","一键开窗","一键关窗","鸣笛闪灯") // 按钮名称列表(中部)
    private val testList1 = mutableListOf("预约管理","冷链监控","远程限速","直流充电倍率") // 按钮名称列表(后部)
    private var location: Any? = null // 当前经纬度类型
    private var rotation: Any? = null
    private var menuEditBean:MenuEditBean? = null

    private var hasLoadedBannerInfo = false
    // 模拟车辆类型数字
    private var type: Int = 0
    private var msgType: Int = 0
    private var ttoo: Int = 0

    // 标记默认连接状态是否已完成蓝牙同步
    private var bluetoothConnectionSynced: Boolean = false

    // 手动选择模式标记
    private var userSelectedBluetoothMode: Boolean = false // 用户是否手动选择过蓝牙模式
    private var userExplicitlySelectedWifiMode: Boolean = false // 用户是否手动点击过网络图标

    private var pairingCodeBottomSheet: PairingCodeBottomSheet? = null

    private var currentCardType = 0 // 0: GONE, 1: VISIBLE, 2: INVISIBLE
    private var currentLoadedCarId: String? = null
    private var isAnimating = false
    private var hasLoadedRemoteVehicleList = false

    // 保存选中位置的字段
    private var savedSelectedCarPosition: Int = 0


    private var action = "车门解锁"

    // ------ 定义常用成员变量 ----------
    var carVin = ""
    var carSeriesName = ""
    var opcodeStatus = "0"
    var opcode = ""
    var locationPermissionExpireDate: String = ""
    var testVin = "" // 测试需要，实际为空
    var isLocationInTheValidity: Boolean? = null // 定位是否在有效期内
    var gatewayType = 0 // 配置（解锁方式）：0 网关，1 无钥匙进入
    var hasHandledH5Url = false // 是否已经处理过H5链接

    var animView: ImageView? = null
    private var isAllshow = false
    var currentRemoteControlActiveItems: Set<String> = emptySet()

    private val energyParameter: EnergyH5Parameter = EnergyH5Parameter()

    private var authorizationCarPromise: CarControlDetailResponse? = null

    private var tempAuthorizationCarPromise: MutableMap<String, CarControlDetailResponse> =
        mutableMapOf<String, CarControlDetailResponse>()

    private val carList: MutableList<CarsItem> = ArrayList()

    private var jurisdiction: List<String>? = null

    // 跟踪airView的状态
    private var currentAirVisualState: VechileAirView.AirVisualState = VechileAirView.AirVisualState.OFF

    private val VEHICLE_CONTROL_TIMEOUT = 25000L

    private val disposables = CompositeDisposable()

    /**
     * Launchers are registered as property initialisers because registerForActivityResult must run
     * before the fragment is started.
     */
    private val setYkPwdLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            setYkPwdLauncherLambda0(this, result)
        }

    // 添加车辆成功后刷新当前车辆数据
    private val addCarLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshCurrentCarData()
            }
        }

    enum class AirControlAction(
        val visualState: VechileAirView.AirVisualState
    ) {
        DEFROST(VechileAirView.AirVisualState.DEFROST),
        HOT(VechileAirView.AirVisualState.HOT),
        COLD(VechileAirView.AirVisualState.COLD),
        OFF(VechileAirView.AirVisualState.OFF)
    }

    // 重卡类型(1)时补充“轨迹回放”菜单，已存在则不重复添加
    private fun addTrackReplayForHeavyTruck(list: MutableList<MenuItem>, type: Int) {
        if (type == 1) {
            // The check is by ID, so calling this repeatedly on the same list adds the entry only
            // once.
            if (list.none { it.id == TRACK_REPLAY_MENU_ID }) {
                list.add(MenuItem(TRACK_REPLAY_MENU_ID, "轨迹回放", R.drawable.btn_icon_004, 0, true))
            }
        }
    }

    private fun airVisualStatePreferences(): SharedPreferences {
        return requireContext().getSharedPreferences(AIR_VISUAL_STATE_PREFS, Context.MODE_PRIVATE)
    }

    fun applyAirControlVisualState(action: AirControlAction) {
        // OFF turns the main switch off; every other action turns it on along with its visual
        // state.
        if (action == AirControlAction.OFF) {
            currentAirMainSwitchOn = false
            updateCurrentAirVisualState(action.visualState)
        } else {
            currentAirMainSwitchOn = true
            updateCurrentAirVisualState(action.visualState)
        }
    }

    private fun applyOptimisticRemoteControlState(
        activeItems: Set<String>?
    ): Set<String>? {
        // Until a status report confirms the command or 30 s pass, the pending item is laid over
        // the reported state. For example, unlocking at t=0 and a report at t=10 s still showing
        // locked gives the reported set plus "车门解锁". A report at t=31 s is returned as is, and the
        // pending item is dropped.
        val pendingItem = optimisticRemoteControlItem ?: return activeItems
        val expired = System.currentTimeMillis() - optimisticRemoteControlStartedAt > REMOTE_CONTROL_OPTIMISTIC_STATE_TTL_MS
        // Once the report matches or time runs out, the pending item and its start time are both
        // cleared. Later reports then pass through unchanged.
        if (expired || remoteControlStateMatches(activeItems, pendingItem)) {
            optimisticRemoteControlItem = null
            optimisticRemoteControlStartedAt = 0L
            return activeItems
        }
        return withRemoteControlSuccessState(activeItems, pendingItem)
    }

    private fun applyRemoteControlSuccessVisualState(actionName: String) {
        val updatedItems = withRemoteControlSuccessState(currentRemoteControlActiveItems, actionName)
        // If the action is already shown as active, no pending item is recorded and the 30 s
        // window is not restarted.
        if (updatedItems == currentRemoteControlActiveItems) {
            return
        }
        optimisticRemoteControlItem = actionName
        optimisticRemoteControlStartedAt = System.currentTimeMillis()
        currentRemoteControlActiveItems = updatedItems
        binding.vechileControlView.setActiveItems(updatedItems)
    }

    private fun applyVehicleListToTopBar(list: List<CarsItem>) {
        // The saved position is resolved against the new list size before the top bar uses it.
        savedSelectedCarPosition = resolveSavedSelectedCarPosition(list.size)
        binding.topBar.setVehicleList(list, savedSelectedCarPosition)
    }

    // 依次取传入的VIN、当前蓝牙VIN、会话VIN、用户车辆VIN
    private fun armBluetoothReconnectOnEnabled(vin: String? = null) {
        // Blank or whitespace-only VINs count as absent. If every source is blank, null is passed
        // on.
        val targetVin = vin?.trim()?.takeIf { it.isNotEmpty() }
            ?: resolveCurrentBluetoothVin()
            ?: UserCommon.bluetoothSessionVin.trim().takeIf { it.isNotEmpty() }
            ?: UserCommon.carVin.trim().takeIf { it.isNotEmpty() }
        BluetoothSDKManager.getInstance(requireContext()).armReconnectOnBluetoothEnabled(targetVin)
    }

    private fun bluetoothDeviceFrom(intent: Intent): BluetoothDevice? {
        // API 33 and later use the typed getParcelableExtra overload; older versions only have the
        // untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
        }
        @Suppress("DEPRECATION")
        return intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
    }

    @SuppressLint("MissingPermission")
    private fun bluetoothDeviceName(device: BluetoothDevice): String? {
        // Reading the name can throw when the Bluetooth connect permission is not granted. In that
        // case null is returned instead.
        return runCatching { device.name }.getOrNull()
    }

    private fun checkBluetoothKeyStatusBeforeSwitch() {
        val vin = getSelectedCar()?.chassisNum?.trim()?.takeIf { it.isNotEmpty() }
            ?: carVin.trim().takeIf { it.isNotEmpty() }
            ?: UserCommon.carVin.trim().takeIf { it.isNotEmpty() }
        logLoadingTrace("checkBluetoothKeyStatusBeforeSwitch vin=$vin isAnimating=$isAnimating pending=$pendingRemoteControlItem")
        // With no usable VIN from the selected car, the fragment or the user, the switch is undone
        // and no query is sent.
        if (vin.isNullOrEmpty()) {
            restoreVehicleControlModeAfterBluetoothBlocked()
            showToast("网络异常，请稍后重试")
            return
        }
        // The SDK is initialised first when needed, so that the key status query below has an
        // initialised SDK.
        if (!UserApplication.isSdkInitialized()) {
            wcSdkInit()
        }
        val applicationContext = context?.applicationContext
        if (applicationContext == null) {
            restoreVehicleControlModeAfterBluetoothBlocked()
            showToast("网络异常，请稍后重试")
            return
        }
        // While a key status query is in flight, a repeat tap only shows a toast. Unlike the other
        // early exits, it does not restore the control mode.
        if (isCheckingManufacturer20KeyStatus) {
            showToast("车辆钥匙状态获取中，请稍后重试")
            return
        }
        // The flag is set before the query starts, so a tap arriving during the call is turned
        // away.
        isCheckingManufacturer20KeyStatus = true
        BluetoothSDKManager.getInstance(applicationContext)
            .queryKeyStatus(listOf(vin), BluetoothKeyStatusCallback(vin, this, applicationContext))
    }

    private fun clearBluetoothReconnectOnEnabled() {
        BluetoothSDKManager.getInstance(requireContext()).clearReconnectOnBluetoothEnabled()
    }

    private fun computeRemoteControlActiveItems(data: KTVehicleStateDetailData?): Set<String> {
        if (data == null) {
            return emptySet()
        }
        val activeItems = linkedSetOf<String>()
        // Only an explicit true counts as active; null from a check leaves the item out.
        if (isVehicleUnlockedNow(data) == true) {
            activeItems.add("车门解锁")
        }
        if (isVehicleLockedNow(data) == true) {
            activeItems.add("车门闭锁")
        }
        if (isWindowOpenedNow(data) == true) {
            activeItems.add("一键开窗")
        }
        // A closed window marks both button names, "一键关窗" and "一键升窗", as active.
        if (isWindowClosedNow(data) == true) {
            activeItems.add("一键关窗")
            activeItems.add("一键升窗")
        }
        return activeItems
    }

    // 优先按车辆ID区分空调显示状态，没有则用VIN
    private fun currentAirVisualStateKey(): String? {
        // Blank IDs are skipped. With neither a car ID nor a VIN, there is no key, so no per-car
        // state can be stored.
        val carKey = energyParameter.carId?.takeIf { it.isNotBlank() }
            ?: carVin.takeIf { it.isNotBlank() }
        // Example: car ID "42" gives the key "air_visual_state_42".
        return carKey?.let { AIR_VISUAL_STATE_KEY_PREFIX + it }
    }

    companion object {
        private const val TRACK_REPLAY_MENU_ID = "id_004"

        private const val FINAL_CONTROL_SUCCESS_CODE = "200"
        private const val REMOTE_CONTROL_OPTIMISTIC_STATE_TTL_MS = 30_000L

        private const val LOADING_TRACE_TAG = "CarLoadingTrace"
        val BLUETOOTH_RECONNECT_DELAYS_MS = longArrayOf(1200L, 3500L, 7000L, 12000L)
        private const val BLUETOOTH_KEY_ACTIVATION_PROMPT_DEDUP_MS = 1500L
        private const val SUPPRESS_MANUFACTURER20_ACTIVATION_PROMPT = false
        private const val HEAVY_TRUCK_MANAGEMENT_URL = "https://hclh5.jachx.com/hcl-landing"

        // 本地SharedPreferences存储空调显示状态
        private const val AIR_VISUAL_STATE_PREFS = "vehicle_air_visual_state"
        private const val AIR_VISUAL_STATE_KEY_PREFIX = "air_visual_state_"
    }

    private lateinit var backPressedCallback: OnBackPressedCallback
    private var bluetoothStateReceiver: BroadcastReceiver? = null
    private var pendingAirControlAction: AirControlAction? = null
    private var pendingRemoteControlItem: String? = null

    private var isCheckingManufacturer20KeyStatus = false
    private var reconnectBluetoothWhenEnabled = false
    private var bluetoothReconnectJob: Job? = null
    private var bluetoothReconnectAttempt = 0
    private var auxiliaryLoadJob: Job? = null
    private var bluetoothKeyActivationDialog: CustomCenterDialog? = null
    private var lastBluetoothKeyActivationPromptKey: String? = null
    private var lastBluetoothKeyActivationPromptAtMs = 0L
    private var lastSdkKeyStatusVin: String? = null
    private var lastSdkKeyStatus: Int? = null
    private var lastSdkActivatedBluetoothVin: String? = null

    /**
     * Null means the main switch state is not yet known.
     */
    private var currentAirMainSwitchOn: Boolean? = null

}
