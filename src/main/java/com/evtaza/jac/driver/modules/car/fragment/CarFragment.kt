/*
 * Runs the vehicle home screen: a vehicle picker, feature menus, a remote control panel that sends
 * commands over the network or through a Bluetooth digital key, and an air conditioning panel.
 * loadSelectedCar writes the chosen car into energyParameter, carVin and UserCommon and asks
 * CarViewModel for its detail and permissions, and initData starts lifecycle-bound collectors for
 * the view model's results. showMenu, showWifiOrBlueToothControl and showAirConditionerControl
 * turn a permission response into buttons whose labels the click handlers match by string. A click
 * sets pendingRemoteControlItem and isAnimating, which stopAnimation or a failure path clears; a
 * success leaves an optimistic highlight until polled state agrees.
 */
package com.evtaza.jac.driver.modules.car.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.UserApplication
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.base.view.LottieRefreshHeader
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentCarBinding
import com.evtaza.jac.driver.listener.VehicleControlListener
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.car.activity.KTColdMonitoringActivity
import com.evtaza.jac.driver.modules.car.activity.KTDriveScoreActivity
import com.evtaza.jac.driver.modules.car.activity.KTElectronicFenceActivity
import com.evtaza.jac.driver.modules.car.activity.KTEnergyAnalysisActivity
import com.evtaza.jac.driver.modules.car.activity.KTReservationFunctionActivity
import com.evtaza.jac.driver.modules.car.activity.KTTripAnalysisActivity
import com.evtaza.jac.driver.modules.car.activity.KTVehicleStateDetailActivity
import com.evtaza.jac.driver.modules.car.activity.KTVehicleTrackActivity
import com.evtaza.jac.driver.modules.car.activity.MenuEditActivity
import com.evtaza.jac.driver.modules.car.activity.RechargeLimitActivity
import com.evtaza.jac.driver.modules.car.activity.SpeedLimitActivity
import com.evtaza.jac.driver.modules.car.activity.VehicleMonitorActivity
import com.evtaza.jac.driver.modules.car.activity.VehicleMonitorNewActivity
import com.evtaza.jac.driver.modules.car.adapter.FunctionAdapter
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.modules.car.fragment.control.GreatWallBlueControl
import com.evtaza.jac.driver.modules.car.fragment.control.PKIControl
import com.evtaza.jac.driver.modules.car.fragment.ota.OTAControl
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView.AirVisualState
import com.evtaza.jac.driver.modules.car.menu.MenuConfiguration
import com.evtaza.jac.driver.modules.car.menu.MenuEditBean
import com.evtaza.jac.driver.modules.car.menu.MenuItem
import com.evtaza.jac.driver.modules.car.viewmodel.CarViewModel
import com.evtaza.jac.driver.modules.mine.activity.AddCarActivity
import com.evtaza.jac.driver.modules.mine.activity.MyCarListActivity
import com.evtaza.jac.driver.modules.mine.activity.SetYKPwdActivity
import com.evtaza.jac.driver.modules.mine.dialog.PairingCodeBottomSheet
import com.evtaza.jac.driver.modules.ota.activity.OtaUPdateCenterActivity
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.evtaza.jac.driver.utils.BinaryUtil
import com.evtaza.jac.driver.utils.BlueViewModel
import com.evtaza.jac.driver.utils.BroadcastReceiverCompatUtil
import com.evtaza.jac.driver.utils.ConfigUtils
import com.evtaza.jac.driver.utils.ControlVehicleApiEnum
import com.evtaza.jac.driver.utils.GsonUtils
import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.ToolUtils
import com.evtaza.jac.driver.view.ControlPasswordBottomDialog
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.evtaza.jac.driver.view.CustomCenterDialogNew
import com.evtaza.jac.driver.view.InputControlPwdDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 车辆主页面 Fragment：
 * 1. 展示车载空调、车辆工具入口。
 * 2. 串联 OPCODE 校验和蓝牙数字钥匙提示。
 */
@NBSInstrumented
@StabilityInferred(parameters = 0)
class CarFragment : BaseFragment<FragmentCarBinding>() {
    /**
     * Koin supplies the view model. Many methods here read its state holders (permissionResponse,
     * vehicleStateDetail, userCarDetail, mileageIntegralStatus) directly as the latest known
     * result, so those values can be null before the first response arrives.
     */
    val viewModel: CarViewModel by viewModel()
    private val blueViewModel: BlueViewModel by viewModel()

    /**
     * Built on first use; its providers read the view model and the context at call time instead
     * of capturing them now.
     */
    private val otaControl by lazy { createOtaControl(this) }
    /**
     * Built on first use with the msgType and type values current at that moment, which is why the
     * command methods call updateParams before each send.
     */
    private val pkiControl by lazy { createPkiControl(this) }
    /**
     * Gets callbacks instead of references, so it reaches the page context, view lifecycle and
     * binding at call time; requireContext and binding throw if it calls them after the view is
     * gone. currentVin reads testVin, which the vehicle loaders keep equal to carVin.
     */
    private val greatWallBlueControl by lazy {
        GreatWallBlueControl(
            providePageContext = { requireContext() },
            providePageOwner = { viewLifecycleOwner },
            stopAnimView = { view -> stopAnimation(view) },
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

    /**
     * Label of the last command that succeeded but that polled vehicle state has not confirmed
     * yet; applyOptimisticRemoteControlState keeps it highlighted until a poll agrees or
     * REMOTE_CONTROL_OPTIMISTIC_STATE_TTL_MS passes.
     */
    private var optimisticRemoteControlItem: String? = null
    /**
     * Wall-clock time of that success; reset to 0 together with the label.
     */
    private var optimisticRemoteControlStartedAt: Long = 0L

    /**
     * Replaced as a whole by refreshVehicleMenus and handed to vechileCommonView.setMenuData; it
     * can be null when no favorites load for a card type other than heavy.
     */
    private var topMenuList: MutableList<MenuItem>? = mutableListOf()
    private var functionAdapterTop: FunctionAdapter? = null// 顶部菜单
    private var functionAdapterZhgc: FunctionAdapter? = null// 中部菜单
    private var functionAdapterQtfw: FunctionAdapter? = null// 后部菜单
    private var firstMenuList: MutableList<MenuItem> = arrayListOf() // 中部菜单列表
    private var secondMenuList: MutableList<MenuItem> = arrayListOf() // 后部菜单列表
    /**
     * Button labels for the control panel. showWifiOrBlueToothControl appends to this list, so
     * callers clear it first or labels repeat. The same Chinese labels are keys in the active-item
     * sets and in the when branches of the click, success and state methods, so renaming one means
     * changing those places together.
     */
    internal val remoteControlItems = mutableListOf("车门解锁","车门闭锁","一键开窗","一键关窗","鸣笛闪灯") // 按钮名称列表(中部)
    /**
     * Tool labels that showMenu rebuilds from permission flags and pushTool matches by text.
     */
    private val toolItems = mutableListOf("预约管理","冷链监控","远程限速","直流充电倍率") // 按钮名称列表(后部)
    /**
     * Passed unchanged into the view model's control calls; showLocationText casts it to String
     * for the address line.
     */
    var location: Any? = null // 当前经纬度类型
    var rotation: Any? = null
    private var menuEditBean:MenuEditBean? = null

    /**
     * Makes scheduleAuxiliaryLoads fetch the banner once per fragment instance rather than once
     * per vehicle.
     */
    private var hasLoadedBannerInfo = false
    // 模拟车辆类型数字
    private var type: Int = 0
    /**
     * msgType and type form the pair handed to pkiControl.updateParams;
     * startAnimationAndActionWifi and the air *ClickEvent methods set them just before a PKI send.
     */
    private var msgType: Int = 0
    /**
     * Compared with 1 to choose the SDK Bluetooth path and the jurisdiction branch of
     * showWifiOrBlueToothControl, and passed into the view model's control calls.
     */
    var ttoo: Int = 0

    // 标记默认连接状态是否已完成蓝牙同步
    internal var bluetoothConnectionSynced: Boolean = false

    // 手动选择模式标记
    private var userSelectedBluetoothMode: Boolean = false // 用户是否手动选择过蓝牙模式
    /**
     * Set by a Wi-Fi icon click and cleared by a Bluetooth click or a vehicle change; while it is
     * set, the reconnect and restore logic does not switch the panel back to Bluetooth.
     */
    private var userExplicitlySelectedWifiMode: Boolean = false // 用户是否手动点击过网络图标

    /**
     * Kept so a new pairing code updates the sheet already showing instead of opening a second
     * one.
     */
    private var pairingCodeBottomSheet: PairingCodeBottomSheet? = null

    /**
     * Card type last passed to refreshVehicleMenus; compared with
     * MenuConfiguration.CARD_TYPE_HEAVY and sent to MenuEditActivity as extra_card_type.
     */
    private var currentCardType = 0 // 0: GONE, 1: VISIBLE, 2: INVISIBLE
    /**
     * Car whose data was last requested. loadSelectedCar resets and refetches only when the
     * selected carId differs from it, and scheduleAuxiliaryLoads drops work queued for an earlier
     * car.
     */
    private var currentLoadedCarId: String? = null
    /**
     * True while a control command is in flight, and item clicks return early while it is set.
     * stopAnimation and the PKI onStopAnimation hook reset it.
     */
    private var isAnimating = false
    internal var hasLoadedRemoteVehicleList = false

    // 保存选中位置的字段
    private var savedSelectedCarPosition: Int = 0


    /**
     * Door action handed to greatWallBlueControl before initBlueTooth.
     */
    private var action = "车门解锁"

    // ------ 定义常用成员变量 ----------
    @JvmField
    var carVin: String = ""
    var carSeriesName = ""
    /**
     * When "0", network and PKI air commands first ask for the control password and compare the
     * input with opcode.
     */
    var opcodeStatus = "0"
    var opcode = ""
    /** 当前车辆位置授权的过期时间，用于授权弹框文案。 */
    var locationPermissionExpireDate: String = ""
    /**
     * Mirrors carVin; greatWallBlueControl reads it through its currentVin provider.
     */
    var testVin = "" // 测试需要，实际为空
    @JvmField
    var isLocationInTheValidity: Boolean? = null // 定位是否在有效期内
    /**
     * A value other than 0 routes door, window, find-car and air commands through pkiControl
     * instead of the view model.
     */
    var gatewayType = 0 // 配置（解锁方式）：0 网关，1 无钥匙进入
    /**
     * Reset to false before getH5ByVin in pushFunction, so the next H5 result for the VIN gets
     * handled.
     */
    var hasHandledH5Url = false // 是否已经处理过H5链接

    /**
     * Loading ImageView of the item last clicked; startLoadingAnimation sets it and the control
     * helpers receive it so they can stop it.
     */
    var animView: ImageView? = null    //车控旋转动画
    /**
     * Computed in the branch of showWifiOrBlueToothControl that handles neither ttoo 1 nor
     * manufacturer 20, and passed to the air view. While it is true, the back callback stops the
     * spinner instead of finishing the activity.
     */
    private var isAllshow = false
    // 车辆状态管理
    var currentRemoteControlActiveItems: Set<String> = emptySet()

    /**
     * 能量h5
     * */
    internal val energyParameter: EnergyH5Parameter = EnergyH5Parameter()

    //遍历后台返回的权限指令 设置是否显示
    var authorizationCarPromise: CarControlDetailResponse? = null

    /**
     * Fallback keyed by VIN, read by showWifiOrBlueToothControl when authorizationCarPromise is
     * null.
     */
    var tempAuthorizationCarPromise: MutableMap<String, CarControlDetailResponse?> = HashMap() //车控授权临时保存

    /**
     * 车辆列表
     */
    internal val carList: MutableList<CarsItem> = ArrayList()

    /**
     * Permission codes for the ttoo 1 branch of showWifiOrBlueToothControl: "1" adds "鸣笛闪灯", "3"
     * adds "车门解锁" and "车门闭锁", "6" adds "一键开窗" and "一键关窗". A non-null list counts as network
     * control being allowed.
     */
    var jurisdiction: List<String>? = null

    // 跟踪airView的状态
    private var currentAirVisualState: VechileAirView.AirVisualState = VechileAirView.AirVisualState.OFF

    /**
     * 60,000 ms timeout passed to BluetoothSDKManager.startVehicleControl.
     */
    private val VEHICLE_CONTROL_TIMEOUT = 1000L * 60

    private val disposables = CompositeDisposable()

    /**
     * registerForActivityResult has to run before the fragment is created, so both launchers are
     * property initializers rather than being set up in initView.
     */
    private val setYkPwdLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSetYkPwdResult(result)
        }

    // 添加车辆成功后刷新当前车辆数据
    private val addCarLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshCurrentCarData()
            }
        }

    /**
     * Maps the four air buttons to the air view's visual states; applyAirControlVisualState marks
     * the main switch on for every value except OFF.
     */
    enum class AirControlAction(
        val visualState: VechileAirView.AirVisualState
    ) {
        DEFROST(VechileAirView.AirVisualState.DEFROST),
        HOT(VechileAirView.AirVisualState.HOT),
        COLD(VechileAirView.AirVisualState.COLD),
        OFF(VechileAirView.AirVisualState.OFF)
    }

    private var backPressedCallback: OnBackPressedCallback? = null
    private var bluetoothStateReceiver: BroadcastReceiver? = null
    /**
     * Air action that was clicked but is not yet confirmed; cleared when no VIN is available or
     * when the PKI send fails.
     */
    internal var pendingAirControlAction: AirControlAction? = null
    /**
     * Label of the command whose spinner is showing; stopAnimation, the failure paths and the SDK
     * callbacks clear it.
     */
    internal var pendingRemoteControlItem: String? = null

    /**
     * Blocks overlapping key status requests in checkBluetoothKeyStatusBeforeSwitch; onDestroyView
     * resets it.
     */
    internal var isCheckingManufacturer20KeyStatus = false
    /**
     * Set when Bluetooth control was wanted while the adapter was off, so a later connection
     * restores Bluetooth mode and STATE_ON can start a reconnect.
     */
    private var reconnectBluetoothWhenEnabled = false
    /**
     * Delayed permission refresh from scheduleBluetoothReconnect; cancelled on connection, adapter
     * off, leaving Bluetooth mode and view teardown.
     */
    internal var bluetoothReconnectJob: Job? = null
    /**
     * Index into BLUETOOTH_RECONNECT_DELAYS_MS; reset to 0 on connection, adapter off and
     * scheduleBluetoothReconnect(reset = true).
     */
    internal var bluetoothReconnectAttempt = 0
    /**
     * Delayed secondary loads for the current car; a newer call cancels the older job.
     */
    private var auxiliaryLoadJob: Job? = null
    private var bluetoothKeyActivationDialog: CustomCenterDialog? = null
    /**
     * With the next field, suppresses a repeated activation prompt for the same VIN and prompt
     * kind within BLUETOOTH_KEY_ACTIVATION_PROMPT_DEDUP_MS.
     */
    private var lastBluetoothKeyActivationPromptKey: String? = null
    private var lastBluetoothKeyActivationPromptAtMs = 0L
    internal var lastSdkKeyStatusVin: String? = null
    internal var lastSdkKeyStatus: Int? = null
    /**
     * VIN the SDK last reported as activated. shouldReconnectBluetoothKey requires it to equal the
     * current Bluetooth VIN, and leaving Bluetooth mode or changing car clears it.
     */
    internal var lastSdkActivatedBluetoothVin: String? = null

    /**
     * Tri-state: null after a vehicle reset until an air command or a realtime airState sets it.
     */
    private var currentAirMainSwitchOn: Boolean? = null

    companion object {
        private const val TAG = "CarFragment"
        /**
         * Menu id for track replay, added to heavy-truck favorites and accepted by
         * isMenuAvailableForVehicle.
         */
        private const val TRACK_REPLAY_MENU_ID = "id_004"

        private const val FINAL_CONTROL_SUCCESS_CODE = "200"
        /**
         * An optimistic highlight older than 30 s gives way to the polled state.
         */
        private const val REMOTE_CONTROL_OPTIMISTIC_STATE_TTL_MS = 30_000L

        private const val LOADING_TRACE_TAG = "CarLoadingTrace"
        /**
         * Delay per reconnect attempt: attempt 0 waits 1200 ms, attempt 3 waits 12000 ms, and a
         * higher attempt such as 6 falls back to the last value, 12000 ms.
         */
        val BLUETOOTH_RECONNECT_DELAYS_MS = longArrayOf(1200L, 3500L, 7000L, 12000L)
        /**
         * A prompt with the same key within 1.5 s of the previous one is dropped.
         */
        private const val BLUETOOTH_KEY_ACTIVATION_PROMPT_DEDUP_MS = 1500L
        private const val SUPPRESS_MANUFACTURER20_ACTIVATION_PROMPT = false
        private const val HEAVY_TRUCK_MANAGEMENT_URL = "https://hclh5.jachx.com/hcl-landing"

        // 本地SharedPreferences存储空调显示状态
        private const val AIR_VISUAL_STATE_PREFS = "vehicle_air_visual_state"
        /**
         * Prefix of the per-vehicle key: carId "A1" gives "air_visual_state_A1".
         */
        private const val AIR_VISUAL_STATE_KEY_PREFIX = "air_visual_state_"

        /**
         * Builds the PKI helper with the fragment's msgType and type as they are at first use.
         * onStopAnimation clears isAnimating and the loading item, touching binding only while the
         * fragment is added and has a view, because the helper can call it after the view is
         * destroyed.
         */
        private fun createPkiControl(fragment: CarFragment): PKIControl {
            return PKIControl(
                contextProvider = { fragment.requireContext() },
                runOnUiThreadProvider = { block -> fragment.requireActivity().runOnUiThread { block.invoke() } }, msgType = fragment.msgType, type = fragment.type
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

        // The buttons of the password-error, password-limit, edit and permission dialogs that need
        // no handling; the Function0 providers beside this class hand them out.
        @JvmStatic
        fun invokePwdErrorDlgFirst(): Any = Unit

        @JvmStatic
        fun invokePwdErrorDlgSecond(): Any = Unit

        @JvmStatic
        fun invokePwdLimitDlgFirst(): Any = Unit

        @JvmStatic
        fun invokePwdLimitDlgSecond(): Any = Unit

        @JvmStatic
        fun invokeShowEditDialog(): Any = Unit

        @JvmStatic
        fun invokePermissionDeniedDialog(): Any = Unit
    }

    // 重卡类型(1)时补充“轨迹回放”菜单，已存在则不重复添加
    private fun addTrackReplayForHeavyTruck(list: MutableList<MenuItem>, cardType: Int) {
        if (cardType == MenuConfiguration.CARD_TYPE_HEAVY) {
            if (list.none { it.id == TRACK_REPLAY_MENU_ID }) {
                list.add(MenuItem(TRACK_REPLAY_MENU_ID, "轨迹回放", R.drawable.btn_icon_004, 0, true))
            }
        }
    }

    /**
     * Private preferences file shared by the air state read and save helpers; requireContext
     * throws if it is called while detached.
     */
    private fun airVisualStatePreferences(): SharedPreferences {
        return requireContext().getSharedPreferences(AIR_VISUAL_STATE_PREFS, Context.MODE_PRIVATE)
    }

    /**
     * Used by the PKI success callbacks; it persists the new state for the current vehicle, unlike
     * realtime updates, which pass persistState = false.
     */
    fun applyAirControlVisualState(action: AirControlAction) {
        if (action == AirControlAction.OFF) {
            currentAirMainSwitchOn = false
            updateCurrentAirVisualState(action.visualState)
        } else {
            currentAirMainSwitchOn = true
            updateCurrentAirVisualState(action.visualState)
        }
    }

    /**
     * Overlays the last optimistic success on polled items. Example: "车门闭锁" succeeds at t = 0 and
     * a poll at t = 10 s still reports {"车门解锁"}; the state does not match and 10 s is within 30 s,
     * so the result is {"车门闭锁"}. A poll at t = 31 s, or one that reports {"车门闭锁"}, clears the
     * overlay and returns the polled set.
     */
    internal fun applyOptimisticRemoteControlState(
        activeItems: Set<String>
    ): Set<String> {
        val pendingItem = optimisticRemoteControlItem ?: return activeItems
        val expired = System.currentTimeMillis() - optimisticRemoteControlStartedAt > REMOTE_CONTROL_OPTIMISTIC_STATE_TTL_MS
        if (expired || remoteControlStateMatches(activeItems, pendingItem)) {
            optimisticRemoteControlItem = null
            optimisticRemoteControlStartedAt = 0L
            return activeItems
        }
        return withRemoteControlSuccessState(activeItems, pendingItem)
    }

    /**
     * Returns without recording anything when the item already shows as active, so an unchanged
     * set does not start a new 30 s window.
     */
    internal fun applyRemoteControlSuccessVisualState(actionName: String) {
        val updatedItems = withRemoteControlSuccessState(currentRemoteControlActiveItems, actionName)
        if (updatedItems == currentRemoteControlActiveItems) {
            return
        }
        optimisticRemoteControlItem = actionName
        optimisticRemoteControlStartedAt = System.currentTimeMillis()
        currentRemoteControlActiveItems = updatedItems
        binding.vechileControlView.setActiveItems(updatedItems)
    }

    /**
     * Clamps the stored position to the new list before the top bar uses it, so a shorter list
     * cannot leave an out-of-range index.
     */
    internal fun applyVehicleListToTopBar(list: List<CarsItem>) {
        savedSelectedCarPosition = resolveSavedSelectedCarPosition(list.size)
        binding.topBar.setVehicleList(list, savedSelectedCarPosition)
    }

    // 依次取传入的VIN、当前蓝牙VIN、会话VIN、用户车辆VIN
    private fun armBluetoothReconnectOnEnabled(vin: String? = null) {
        // Blank candidates are skipped after trimming; if all four are blank, null goes to the
        // SDK.
        val targetVin = vin?.trim()?.takeIf { it.isNotEmpty() }
            ?: resolveCurrentBluetoothVin()
            ?: UserCommon.getBluetoothSessionVin().trim().takeIf { it.isNotEmpty() }
            ?: UserCommon.carVin.trim().takeIf { it.isNotEmpty() }
        BluetoothSDKManager.getInstance(requireContext()).armReconnectOnBluetoothEnabled(targetVin)
    }

    private fun bluetoothDeviceFrom(intent: Intent): BluetoothDevice? {
        // The typed getParcelableExtra overload exists from API 33; older releases use the
        // deprecated untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
        }
        @Suppress("DEPRECATION")
        return intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
    }

    @SuppressLint("MissingPermission")
    private fun bluetoothDeviceName(device: BluetoothDevice): String? {
        // Reading the name can throw SecurityException when the Bluetooth connect permission is
        // missing; the failure becomes null, which callers treat as an unknown device.
        return runCatching { device.name }.getOrNull()
    }

    /**
     * Gate before Bluetooth mode on ttoo 1 or manufacturer 20 vehicles. It resolves a VIN, falls
     * back to Wi-Fi with a toast when no VIN or context is available, initialises the SDK if
     * needed, then asks BluetoothSDKManager for the key status, which KeyStatusCallback handles.
     * The flag stops a second tap from starting a parallel request.
     */
    private fun checkBluetoothKeyStatusBeforeSwitch() {
        val vin = selectedCar?.chassisNum?.trim()?.takeIf { it.isNotEmpty() }
            ?: carVin.trim().takeIf { it.isNotEmpty() }
            ?: UserCommon.carVin.trim().takeIf { it.isNotEmpty() }
        logLoadingTrace("checkBluetoothKeyStatusBeforeSwitch vin=$vin isAnimating=$isAnimating pending=$pendingRemoteControlItem")
        if (vin.isNullOrEmpty()) {
            restoreVehicleControlModeAfterBluetoothBlocked()
            showToast("网络异常，请稍后重试")
            return
        }
        if (!UserApplication.isSdkInitialized()) {
            wcSdkInit()
        }
        val applicationContext = context?.applicationContext
        if (applicationContext == null) {
            restoreVehicleControlModeAfterBluetoothBlocked()
            showToast("网络异常，请稍后重试")
            return
        }
        if (isCheckingManufacturer20KeyStatus) {
            showToast("车辆钥匙状态获取中，请稍后重试")
            return
        }
        isCheckingManufacturer20KeyStatus = true
        BluetoothSDKManager.getInstance(applicationContext)
            .fetchKeyStatusesForVins(listOf(vin), KeyStatusCallback(vin, this, applicationContext))
    }

    private fun clearBluetoothReconnectOnEnabled() {
        BluetoothSDKManager.getInstance(requireContext()).onBluetoothEnabled()
    }

    /**
     * Builds the set of labels that already show as in effect. The helpers return null for unknown
     * data, and only true adds a label. Example: locks "1","1" and doors "0","0" give locked =
     * true and unlocked = false, so the set is {"车门闭锁"}. A closed-window reading adds both "一键关窗"
     * and "一键升窗", so either label matches.
     */
    internal fun computeRemoteControlActiveItems(data: KTVehicleStateDetailData?): Set<String> {
        if (data == null) {
            return emptySet()
        }
        val activeItems = linkedSetOf<String>()
        if (isVehicleUnlockedNow(data) == true) {
            activeItems.add("车门解锁")
        }
        if (isVehicleLockedNow(data) == true) {
            activeItems.add("车门闭锁")
        }
        if (isWindowOpenedNow(data) == true) {
            activeItems.add("一键开窗")
        }
        if (isWindowClosedNow(data) == true) {
            activeItems.add("一键关窗")
            activeItems.add("一键升窗")
        }
        return activeItems
    }

    // 优先按车辆ID区分空调显示状态，没有则用VIN
    private fun currentAirVisualStateKey(): String? {
        // Keys by car so two vehicles keep separate air states. It returns null when neither id is
        // known, which makes the read fall back to OFF and the save do nothing.
        val carKey = energyParameter.carId?.takeIf { it.isNotBlank() }
            ?: carVin.takeIf { it.isNotBlank() }
        return carKey?.let { AIR_VISUAL_STATE_KEY_PREFIX + it }
    }

    /**
     * Recomputes from the latest polled state plus the optimistic overlay and pushes to the view
     * only on change, so the toast decision uses fresh data rather than the cached set.
     */
    private fun currentEffectiveRemoteControlActiveItems(): Set<String> {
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
        // Blank values and the text "null" from either source count as missing.
        val liveMileageParam = normalizeMileageParam(viewModel.mileageIntegralStatus.value?.mileage)
            ?: normalizeMileageParam(energyParameter.mileage)
        if (liveMileageParam != null) return liveMileageParam
        return viewModel.userCarDetail.value?.let(::resolveMileageParam).orEmpty()
    }

    /**
     * Falls back to the number currently shown in tvPointsNumber, then to 0.
     */
    private fun currentPointsParam(): Int {
        return viewModel.mileageIntegralStatus.value?.score
            ?: binding.tvPointsNumber.text.toString().toIntOrNull()
            ?: 0
    }

    /**
     * Zero or negative readings become null, so callers fall back to other sources or leave the
     * extra out.
     */
    private fun currentRealtimeRemainingMileage(): Int? {
        return parseRemainingMileage(
            viewModel.vehicleStateDetail.value?.remainingMileage
        )?.takeIf { it > 0 }
    }

    /**
     * Daily password attempt budget, stored as "date,count". Empty storage gives 5 without writing
     * anything. A record from today returns its count; a record from an earlier day is rewritten
     * as today with 5, so yesterday's 0 becomes 5 today.
     */
    private val remainTimes: Int get() {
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

    /**
     * Looks up the car by carId, then by VIN, then by the saved list position; null when carList
     * is empty.
     */
    private val selectedCar: CarsItem? get() {
        val targetCarId = energyParameter.carId?.takeIf { it.isNotBlank() }
        val targetCarVin = carVin.takeIf { it.isNotBlank() }
            ?: UserCommon.carVin.orEmpty().takeIf { it.isNotBlank() }
        return carList.firstOrNull { car ->
            targetCarId != null && car.carId == targetCarId
        } ?: carList.firstOrNull { car ->
            targetCarVin != null && car.chassisNum == targetCarVin
        } ?: carList.getOrNull(savedSelectedCarPosition)
    }

    /**
     * The last fallback, UserCommon.carVin, may itself be blank, which callers check.
     */
    private val currentCarVin: String get() {
        return carVin.takeIf { it.isNotBlank() }
            ?: selectedCar?.chassisNum?.takeIf { it.isNotBlank() }
            ?: authorizationCarPromise?.carVin?.takeIf { it.isNotBlank() }
            ?: UserCommon.carVin
    }

    private val currentCarNumber: String get() {
        return energyParameter.carNumber.orEmpty().takeIf { it.isNotBlank() } ?: selectedCar?.carNumber ?: ""
    }

    /**
     * On success it stores the VIN in carVin, testVin and UserCommon, so the view model, PKI
     * helper and GreatWallBlueControl use the same one. On failure it stops the spinner and clears
     * the pending item; the air callers also clear pendingAirControlAction.
     */
    private fun getCurrentControlVinOrStop(): String? {
        val currentVin = currentCarVin.trim()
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
     * Returns true when permissions are held so the caller acts at once; otherwise it shows the
     * explanation dialog, requests permissions, returns false and runs onGranted later. Callers
     * use "if (!ensure { act() }) return; act()", so the action runs once either way. onDenied
     * checks again because a partial denial can still leave the needed permissions granted.
     */
    private fun ensureBluetoothDigitalKeyPermissions(onGranted: () -> Unit): Boolean {
        if (hasBluetoothDigitalKeyPermissions()) {
            return true
        }
        PermissionUtil.showBluetoothPermissionApplyDialog(requireContext()) {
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

    /**
     * Returns false silently without permission. With the adapter off it arms a reconnect for when
     * Bluetooth comes on, tells the SDK the adapter is off and asks the user to enable it,
     * returning false so the command is not sent now.
     */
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
        // Forwards to GreatWallBlueControl, which owns SDK start-up; onReady runs when it reports
        // ready.
        greatWallBlueControl.ensureDigitalKeySdkInitialized(onReady)
    }

    /**
     * startAnimationAndActionWifi sets msgType and type before calling this. On the PKI path the
     * helper gets them and the spinner view before sending, and an exception while sending clears
     * the pending item and stops the spinner.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun doorUnlock() {
        val activeVin = getCurrentControlVinOrStop() ?: return
        if (gatewayType == 0) {
            Log.i("carctl", "旧的")
            viewModel.controlDoor(ttoo, location, 0, activeVin)
        } else {
            Log.i("carctl", "新的")
            try {
                pkiControl.updateParams(msgType, type)
                pkiControl.animView = animView
                handlePkiRemoteControl(
                    vin = activeVin,
                    command = "{\"door\":1,\"lfDoor\":0,\"rfDoor\":0,\"lrDoor\":0,\"rrDoor\":0,\"rear\":0,\"chrgHood\":0,\"exteriorMirrorFold\":0,\"oilHood\":0,\"hood\":0}"
                )
            } catch (e: Exception) {
                pendingRemoteControlItem = null
                stopAnimation(animView)
            }
        }
    }

    /**
     * Same routing as doorUnlock, with controlDoor argument 1 on gateway 0 and the lock command on
     * the PKI path.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun doorLock() {
        val activeVin = getCurrentControlVinOrStop() ?: return
        if (gatewayType == 0) {
            viewModel.controlDoor(ttoo, location, 1, activeVin)
        } else {
            pkiControl.updateParams(msgType, type)
            pkiControl.animView = animView
            handlePkiRemoteControl(
                vin = activeVin,
                command = "{\"door\":2,\"lfDoor\":0,\"rfDoor\":0,\"lrDoor\":0,\"rrDoor\":0,\"rear\":0,\"chrgHood\":0,\"exteriorMirrorFold\":0,\"oilHood\":0,\"hood\":0}"
            )
        }
    }

    /**
     * Gateway 0 calls viewModel.findCar; otherwise the PKI helper sends a mode command.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun findCar() {
        val activeVin = getCurrentControlVinOrStop() ?: return
        if (gatewayType == 0) {
            viewModel.findCar(ttoo, location, activeVin)
        } else {
            pkiControl.updateParams(msgType, type)
            pkiControl.animView = animView
            handlePkiRemoteControl(
                vin = activeVin,
                command = "{\"mode\":1}"
            )
        }
    }

    /**
     * The SDK listener can call from a worker thread, so state and view changes are posted to the
     * UI thread. A new connection clears the reconnect state and restores Bluetooth mode if it was
     * waiting for Bluetooth and the user had not picked Wi-Fi. The icon follows the connection
     * only while the view is in Bluetooth mode.
     */
    private fun onBluetoothConnectionChanged(synced: Boolean) {
        if (!isAdded) return
        view ?: return
        requireActivity().runOnUiThread {
            bluetoothConnectionSynced = synced
            if (synced) {
                // Read before reconnectBluetoothWhenEnabled is cleared on the next line; swapping
                // the two would lose the restore.
                val shouldRestoreBluetoothControlMode = reconnectBluetoothWhenEnabled && !userExplicitlySelectedWifiMode
                reconnectBluetoothWhenEnabled = false
                bluetoothReconnectAttempt = 0
                bluetoothReconnectJob?.cancel()
                bluetoothReconnectJob = null
                if (shouldRestoreBluetoothControlMode) {
                    restoreBluetoothControlModeAfterReconnect()
                }
            }
            // 仅在蓝牙控车模式下同步蓝牙图标
            if (binding.vechileControlView.userSelectedBluetoothMode) {
                binding.vechileControlView.setBluetoothIconStatus(synced)
            }
        }
    }

    /**
     * Turns off SDK connection notifications and the enable-time reconnect before switching to
     * Wi-Fi, so a late Bluetooth connection cannot pull the panel back.
     */
    private fun onWifiModeClick(fragment: CarFragment) {
        fragment.logLoadingTrace("wifi mode click isAnimating=${fragment.isAnimating} pending=${fragment.pendingRemoteControlItem}")
        fragment.userExplicitlySelectedWifiMode = true
        BluetoothSDKManager.getInstance(fragment.requireContext()).setConnectionNotifyEnabled(false)
        fragment.clearBluetoothReconnectOnEnabled()
        fragment.restoreVehicleControlModeAfterBluetoothBlocked()
        fragment.stopAnimation(fragment.animView)
    }

    /**
     * Runs onBlueToothBtnClicked now if permissions are held, or after they are granted.
     */
    private fun onBluetoothModeClick(fragment: CarFragment) {
        fragment.logLoadingTrace("bluetooth mode click isAnimating=${fragment.isAnimating} pending=${fragment.pendingRemoteControlItem}")
        if (!fragment.ensureBluetoothDigitalKeyPermissions { fragment.onBlueToothBtnClicked() }) return
        fragment.onBlueToothBtnClicked()
    }

    private fun onToolItemClick(fragment: CarFragment, item: String, holder: BaseViewHolder) {
        fragment.pushTool(item)
    }

    private fun onBluetoothItemClick(fragment: CarFragment, item: String, holder: BaseViewHolder) {
        fragment.logLoadingTrace("bluetooth item click item=$item isAnimating=${fragment.isAnimating} pending=${fragment.pendingRemoteControlItem}")
        if (!fragment.ensureBluetoothDigitalKeyPermissions { fragment.startBluetoothRemoteControl(item, holder) }) return
        fragment.startBluetoothRemoteControl(item, holder)
    }

    /**
     * Network command click. With opcodeStatus "0" the password dialog gates the command while
     * today's attempts remain; with none left the limit dialog shows and nothing is sent.
     */
    private fun onWifiItemClick(fragment: CarFragment, item: String, holder: BaseViewHolder) {
        if (fragment.isAnimating) return
        if (fragment.opcodeStatus == "0") {
            if (fragment.remainTimes > 0) {
                fragment.showInputControlPwdDialog { fragment.startAnimationAndActionWifi(item, holder) }
            } else {
                fragment.showPwdLimitDlg()
            }
            return
        }
        fragment.logLoadingTrace("wifi item click item=$item isAnimating=${fragment.isAnimating} pending=${fragment.pendingRemoteControlItem}")
        if (fragment.isAnimating) {
            fragment.logLoadingTrace("wifi item blocked by isAnimating item=$item pending=${fragment.pendingRemoteControlItem}")
            return
        }
        fragment.startAnimationAndActionWifi(item, holder)
    }

    /**
     * STATE_ON informs the SDK and starts a fresh reconnect when shouldReconnectBluetoothKey
     * allows it. STATE_OFF or STATE_TURNING_OFF marks the key disconnected, remembers that
     * Bluetooth mode was in use and switches the panel to Wi-Fi while keeping that reconnect wish,
     * so the next STATE_ON can reconnect.
     */
    private fun handleBluetoothAdapterStateChanged(state: Int) {
        if (!isAdded) return
        view ?: return
        val bluetoothManager = BluetoothSDKManager.getInstance(requireContext())
        when (state) {
            BluetoothAdapter.STATE_ON -> {
                bluetoothManager.onBluetoothStateChanged(true)
                Log.d(
                    TAG,
                    "bluetooth adapter on reconnect=$reconnectBluetoothWhenEnabled viewBlue=${binding.vechileControlView.userSelectedBluetoothMode} userBlue=$userSelectedBluetoothMode explicitWifi=$userExplicitlySelectedWifiMode connected=$bluetoothConnectionSynced"
                )
                if (shouldReconnectBluetoothKey()) {
                    scheduleBluetoothReconnect(true)
                } else {
                    Log.d(TAG, "skip bluetooth reconnect on STATE_ON")
                }
            }
            BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                Log.d(
                    TAG,
                    "bluetooth adapter off state=$state reconnect=$reconnectBluetoothWhenEnabled viewBlue=${binding.vechileControlView.userSelectedBluetoothMode} userBlue=$userSelectedBluetoothMode explicitWifi=$userExplicitlySelectedWifiMode"
                )
                bluetoothConnectionSynced = false
                bluetoothReconnectAttempt = 0
                // True when any Bluetooth source was active: the pending reconnect flag, the
                // view's mode or the fragment's copy of it.
                val shouldRestoreBluetoothControlMode = reconnectBluetoothWhenEnabled || binding.vechileControlView.userSelectedBluetoothMode || userSelectedBluetoothMode
                reconnectBluetoothWhenEnabled = reconnectBluetoothWhenEnabled || shouldRestoreBluetoothControlMode
                bluetoothReconnectJob?.cancel()
                bluetoothManager.onBluetoothStateChanged(false)
                binding.vechileControlView.setBluetoothIconStatus(false)
                if (shouldRestoreBluetoothControlMode) {
                    restoreVehicleControlModeAfterBluetoothBlocked(true)
                }
            }
        }
    }

    private fun handleBluetoothDeviceAclConnected(intent: Intent) {
        isCurrentVehicleBluetoothDevice(intent)
    }

    /**
     * Ignores disconnects from other devices, so an unrelated headset does not grey out the key
     * icon.
     */
    private fun handleBluetoothDeviceAclDisconnected(intent: Intent) {
        if (!isCurrentVehicleBluetoothDevice(intent)) return
        bluetoothConnectionSynced = false
        binding.vechileControlView.setBluetoothIconStatus(false)
    }

    /**
     * Success applies the optimistic highlight for the pending item; failure clears the pending
     * item.
     */
    private fun handlePkiRemoteControl(vin: String, command: String) {
        pkiControl.handleFindCar(vin, command, {
            // 成功后应用当前待处理控车项的显示状态
            pendingRemoteControlItem?.let { applyRemoteControlSuccessVisualState(it) }
        }, {
            pendingRemoteControlItem = null
        })
    }

    fun hasBluetoothDigitalKeyPermissions(): Boolean {
        return PermissionUtil.checkBluetoothPermission(requireContext())
    }

    /**
     * Windows count as known only when both sides report "0" or "1".
     */
    private fun hasWindowStateData(data: KTVehicleStateDetailData): Boolean {
        return isKnownBinaryState(data.lWindowState) && isKnownBinaryState(data.rWindowState)
    }

    private fun onMileageIntegralClick(fragment: CarFragment, v: View) {
        val userId = UserCommon.getUserId()
        val vin = fragment.carVin
        val carId = fragment.energyParameter.carId

        // carId is nullable, and all three ids must be non-empty before the request is made.
        // Otherwise only a toast is shown.
        if (userId.isNotEmpty() && vin.isNotEmpty() && carId?.isNotEmpty() == true) {
            val mileage = fragment.currentMileageParam()
            val points = fragment.currentPointsParam()
            fragment.viewModel.addMileageIntegral(
                userId, vin, carId, mileage, points
            )
        } else {
            ToastUtil.showShort("参数不完整")
        }
    }

    /**
     * Opens the menu editor with the current card type, so it edits the favorites for that type.
     */
    private fun onMenuEditClick(fragment: CarFragment) {
        val intent = Intent(fragment.requireContext(), MenuEditActivity::class.java)
        intent.putExtras(bundleOf("extra_card_type" to fragment.currentCardType))
        fragment.startActivity(intent)
    }

    /**
     * Gateway 0 shows loading and sends acModel with mode "2". Otherwise the PKI path runs, behind
     * the password dialog when opcodeStatus is "0". pendingAirControlAction is set before anything
     * else so it is in place when the command runs.
     */
    private fun onDefrostClick(fragment: CarFragment) {
        fragment.pendingAirControlAction = AirControlAction.DEFROST
        val vin = fragment.getCurrentControlVinOrStop() ?: run {
            fragment.pendingAirControlAction = null
            return
        }
        if (fragment.gatewayType == 0) {
            fragment.showLoading()
            fragment.viewModel.acModel(
                fragment.ttoo,
                fragment.location,
                "2",
                vin
            )
        } else {
            if (fragment.opcodeStatus == "0") {
                if (fragment.remainTimes > 0) {
                    fragment.showInputControlPwdDialog { onDefrostClickEvent(fragment, vin) }
                } else {
                    fragment.showPwdLimitDlg()
                }
            } else {
                onDefrostClickEvent(fragment, vin)
            }
        }
    }

    /**
     * Same flow as onDefrostClick, with acModel mode "1" and PKI cmdType 9.
     */
    private fun onHotClick(fragment: CarFragment) {
        fragment.pendingAirControlAction = AirControlAction.HOT
        val vin = fragment.getCurrentControlVinOrStop() ?: run {
            fragment.pendingAirControlAction = null
            return
        }
        if (fragment.gatewayType == 0) {
            fragment.showLoading()
            fragment.viewModel.acModel(
                fragment.ttoo,
                fragment.location,
                "1",
                vin
            )
        } else {
            if (fragment.opcodeStatus == "0") {
                if (fragment.remainTimes > 0) {
                    fragment.showInputControlPwdDialog { onHotClickEvent(fragment, vin) }
                } else {
                    fragment.showPwdLimitDlg()
                }
            } else {
                onHotClickEvent(fragment, vin)
            }
        }
    }

    /**
     * Same flow as onDefrostClick, with acModel mode "0" and PKI cmdType 7.
     */
    private fun onColdClick(fragment: CarFragment) {
        fragment.pendingAirControlAction = AirControlAction.COLD
        val vin = fragment.getCurrentControlVinOrStop() ?: run {
            fragment.pendingAirControlAction = null
            return
        }
        if (fragment.gatewayType == 0) {
            fragment.showLoading()
            fragment.viewModel.acModel(
                fragment.ttoo,
                fragment.location,
                "0",
                vin
            )
        } else {
            if (fragment.opcodeStatus == "0") {
                if (fragment.remainTimes > 0) {
                    fragment.showInputControlPwdDialog { onColdClickEvent(fragment, vin) }
                } else {
                    fragment.showPwdLimitDlg()
                }
            } else {
                onColdClickEvent(fragment, vin)
            }
        }
    }

    /**
     * Same flow as onDefrostClick, with offAcModel and PKI cmdType 2.
     */
    private fun onOffClick(fragment: CarFragment) {
        fragment.pendingAirControlAction = AirControlAction.OFF
        val vin = fragment.getCurrentControlVinOrStop() ?: run {
            fragment.pendingAirControlAction = null
            return
        }
        if (fragment.gatewayType == 0) {
            fragment.showLoading()
            fragment.viewModel.offAcModel(fragment.ttoo, fragment.location, vin)
        } else {
            if (fragment.opcodeStatus == "0") {
                if (fragment.remainTimes > 0) {
                    fragment.showInputControlPwdDialog { onOffClickEvent(fragment, vin) }
                } else {
                    fragment.showPwdLimitDlg()
                }
            } else {
                onOffClickEvent(fragment, vin)
            }
        }
    }

    /**
     * Opens the state detail page with the VIN and the gateway type.
     */
    private fun onVehicleStateDetailClick(fragment: CarFragment, v: View) {
        val context = fragment.requireContext()
        val vin = fragment.carVin
        val gatewayType = fragment.gatewayType
        KTVehicleStateDetailActivity.start(context, vin, gatewayType)
    }

    /**
     * 打开车辆监控页面，车架号不用，直接传carId
     */
    private fun openVehicleMonitor(fragment: CarFragment) {
        // Without a car id nothing opens. The monitor opens only when isLocationInTheValidity is
        // true; null or false shows the authorisation dialog. The remaining range is added to the
        // bundle when the realtime reading is positive.
        val carId = fragment.energyParameter.carId
        if (carId.isNullOrEmpty()) {
            ToastUtil.showShort("请先选择车辆")
            return
        }
        if (fragment.isLocationInTheValidity == true) {
            val bundle = bundleOf("extra_car_id" to carId)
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
     * The providers let OTAControl read the view model and context when it needs them.
     */
    private fun createOtaControl(fragment: CarFragment): OTAControl = OTAControl(
        { fragment.viewModel },
        { fragment.requireContext() }
    )

    /**
     * Shape shared by the four PKI air events: set msgType 2103 and type 30, push them into the
     * helper, show loading and send a cmdType command. The first lambda applies the visual state
     * on success; the second clears the pending air action and hides loading on failure.
     */
    private fun onHotClickEvent(fragment: CarFragment,carVin: String) {
        fragment.msgType = 2103
        fragment.type = 30
        fragment.pkiControl.updateParams(fragment.msgType, fragment.type)
        fragment.showLoading()
        fragment.pkiControl.handleFindCarWithLoading(carVin, "{\"cmdType\":9}", {
            fragment.applyAirControlVisualState(AirControlAction.HOT)
        }, {
            fragment.pendingAirControlAction = null
            fragment.dismissLoading()
        })
    }

    /**
     * Same as onHotClickEvent, sending cmdType 7 and applying COLD on success.
     */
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

    /**
     * Same as onHotClickEvent, sending cmdType 4 and applying DEFROST on success.
     */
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

    /**
     * Same as onHotClickEvent, sending cmdType 2 and applying OFF on success.
     */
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
        if(secondMenuList.isEmpty()){
            secondMenuList.add(MenuItem("id_0005","阳光配件",R.drawable.btn_icon_0005,1,true))
            secondMenuList.add(MenuItem("id_0001","购买新车",R.mipmap.icon_gmxc,1,true))
            secondMenuList.add(MenuItem("id_0002","车队管理",R.mipmap.icon_cdgl,1,true))
            secondMenuList.add(MenuItem("id_0007","实名认证",R.drawable.btn_icon_0007,1,true))
        }
    }

    /**
     * Called from onResume, so saved favorite ids are reloaded each time the page returns.
     */
    private fun initTopFunction() {
        refreshVehicleMenus(currentCardType)
    }

    /**
     * 下拉刷新
     */
    private fun onRefreshLayout(fragment: CarFragment,refreshLayout: RefreshLayout) {
        // Reloads car data, then lets finishRefreshAfterDelay end the refresh indicator inside the
        // view lifecycle scope, which cancels it if the view is destroyed first.
        fragment.refreshCurrentCarData()
        fragment.viewLifecycleOwner.lifecycleScope.launch(block =  {
            fragment.finishRefreshAfterDelay()
        })

    }

    private fun initZhgcFunction() {
        refreshWisdomMenu(currentCardType)
    }

    /**
     * A VIN in UserCommon.getVinList makes showWifiOrBlueToothControl read the
     * authorizationCarPromise flags instead of the response's own.
     */
    private fun isAuthorizedCar(vin: String): Boolean {
        return UserCommon.getVinList().contains(vin)
    }

    /**
     * Decides whether an ACL broadcast concerns the current car. Without permission it answers
     * false; a missing device, name or VIN answers true. Otherwise the name must contain the VIN's
     * last 12 characters, ignoring case: VIN "ABCDEFGHJKLMNPRST" needs "FGHJKLMNPRST", so the
     * device "ble_fghjklmnprst" matches.
     */
    private fun isCurrentVehicleBluetoothDevice(intent: Intent): Boolean {
        if (!PermissionUtil.checkBluetoothPermission(requireContext())) {
            return false
        }
        val device = bluetoothDeviceFrom(intent) ?: return true
        val deviceName = bluetoothDeviceName(device)
        if (deviceName.isNullOrBlank()) {
            return true
        }
        val vin = resolveCurrentBluetoothVin()
            ?: UserCommon.getBluetoothSessionVin().trim().takeIf { it.isNotEmpty() }
            ?: UserCommon.carVin.trim().takeIf { it.isNotEmpty() }
            ?: return true
        // 按车架号末12位匹配蓝牙设备名
        return deviceName.contains(if (vin.length > 12) vin.takeLast(12) else vin, ignoreCase = true)
    }

    /**
     * Trims first, so " 1" counts as known, while "2", "" and null count as unknown.
     */
    private fun isKnownBinaryState(state: String?): Boolean {
        return state?.trim() in setOf("0", "1")
    }

    private fun isLockedState(state: String?): Boolean {
        return state?.trim() == "1"
    }

    /**
     * Heavy trucks get track replay even when MenuConfiguration does not list it for that card
     * type.
     */
    private fun isMenuAvailableForVehicle(menuId: String, cardType: Int): Boolean {
        return (cardType == MenuConfiguration.CARD_TYPE_HEAVY && menuId == TRACK_REPLAY_MENU_ID) || MenuConfiguration.isMenuAvailable(menuId, cardType)
    }

    private fun isOpenedState(state: String?): Boolean {
        return state?.trim() == "1"
    }

    /**
     * An empty carId or VIN never matches, so a missing id cannot pair two unrelated cars.
     */
    private fun isSameCar(item: CarsItem, carId: String, vin: String): Boolean {
        return (carId.isNotEmpty() && item.carId == carId) ||
            (vin.isNotEmpty() && item.chassisNum?.trim() == vin)
    }

    /**
     * 车门锁状态未知时返回 null
     */
    private fun isVehicleLockedNow(data: KTVehicleStateDetailData): Boolean? {
        // Example: locks "1","1" with the left door "1" give false, because an open door outweighs
        // the lock state; unknown door states are ignored rather than blocking the result.
        if (!isKnownBinaryState(data.lLockState) || !isKnownBinaryState(data.rLockState)) {
            return null
        }
        val doorsKnown = isKnownBinaryState(data.lDoorState) && isKnownBinaryState(data.rDoorState)
        val doorOpened = doorsKnown && (isOpenedState(data.lDoorState) || isOpenedState(data.rDoorState))
        return !doorOpened && isLockedState(data.lLockState) && isLockedState(data.rLockState)
    }

    /**
     * 锁状态和车门状态都未知时返回 null
     */
    private fun isVehicleUnlockedNow(data: KTVehicleStateDetailData): Boolean? {
        // Either signal is enough. Example: unknown locks with the left door "1" give true; locks
        // "1","0" with unknown doors give true; locks "1","1" with doors "0","0" give false.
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
        if (!hasWindowStateData(data)) {
            return null
        }
        return !isOpenedState(data.lWindowState) && !isOpenedState(data.rWindowState)
    }

    /**
     * One open side is enough; if either side is unknown the result is null.
     */
    private fun isWindowOpenedNow(data: KTVehicleStateDetailData): Boolean? {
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
        // A position outside the list returns without changing anything.
        val selectedCar = carList.getOrNull(position) ?: return
        savedSelectedCarPosition = position

        // Persisted so that resolveSavedSelectedCarPosition picks the same car on the next list
        // load.
        activity?.getSharedPreferences("car_selection", Context.MODE_PRIVATE)
            ?.edit()
            ?.putInt("selected_car_position", position)
            ?.apply()

        energyParameter.apply {
            carId = selectedCar.carId
            carNumber = selectedCar.carNumber
            // List text carried inside energyParameter, which pushFunction and pushTool send to
            // the analysis pages as JSON.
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

        // A different car resets the control state, clears the old permission and restores that
        // car's saved air state before requesting fresh data; the return leaves rendering to the
        // responses.
        if (currentLoadedCarId != selectedCar.carId) {
            currentLoadedCarId = selectedCar.carId
            resetVehicleControlState()
            viewModel.clearCarRemotePermission()
            restoreAirVisualStateForCurrentVehicle()
            viewModel.getUserCarDetail(selectedCar.carId)

            viewModel.getCarRemotePermission(selectedCar.carId) //根据carId获取远程权限

            viewModel.getAuthorizationCarPrDetail(selectedCar.carId, selectedCar.id.toString())

            return
        }

        // Same car again: the panels are rebuilt from the cached permission response with no
        // network call. remoteControlItems is cleared first because showWifiOrBlueToothControl
        // appends.
        val permissionResponse = viewModel.permissionResponse.value
        if (permissionResponse != null) {
            remoteControlItems.clear()
            setVehicleControlPanelVisibility(true)
            showMenu(permissionResponse)
            showWifiOrBlueToothControl(permissionResponse)
            showAirConditionerControl(permissionResponse)
        }
    }

    internal fun logLoadingTrace(message: String) {
        Log.d(LOADING_TRACE_TAG, message)
    }

    /**
     * Calls MainActivity directly when it hosts this fragment; otherwise sends a broadcast limited
     * to this app's package, carrying the tab index.
     */
    private fun navigateToStoreMall(tabIndex: Int) {
        Log.d(TAG, "navigateToStoreMall tabIndex=$tabIndex")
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
     * Example: 12345.6 gives "12345.6"; the text "null" or a blank value gives null.
     */
    private fun normalizeMileageParam(value: Any?): String? {
        return value?.toString()
            ?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    internal fun refreshBluetoothButton() {
        greatWallBlueControl.refreshBluetoothButtonState()
    }

    //显示车机信息更新入口
    private fun openOtaUpdateCenter() {
        val carVin = currentCarVin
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

    private fun otaConfirmAppointment(vin: String) {
        otaControl.otaConfirmAppointment(vin)
    }

    /**
     * Accepts numbers, numeric text and other objects through toString. Example: "2" gives 2,
     * "2.0" gives 2, and "abc" or "null" give null.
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
     * Same parsing as parseChargingStatus; fractions are truncated, so "356.7" gives 356.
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

    /**
     * Shows the locally cached list before the network answers, but only when nothing is loaded
     * yet.
     */
    private fun preloadCachedVehicleList() {
        if (carList.isEmpty()) {
            val cachedList = LocalVehicleListManager.getVehicleList()?.list.orEmpty()
            if (cachedList.isNotEmpty()) {
                carList.clear()
                carList.addAll(cachedList)
                applyVehicleListToTopBar(carList)
                loadSelectedCar(savedSelectedCarPosition)
            }
        }
    }

    /**
     * Matches either the title or the id, because the top adapter passes titles and the other two
     * pass ids. Heavy trucks get the notice dialog instead of the track replay page.
     */
    private fun pushFunction(action: String) {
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
                if(currentCardType == MenuConfiguration.CARD_TYPE_HEAVY) {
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

    /**
     * The labels come from showMenu.
     */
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

    /**
     * A missing key, a missing value or a stored name that AirVisualState no longer has all give
     * OFF.
     */
    private fun readAirVisualStateForCurrentVehicle(): VechileAirView.AirVisualState {
        val prefs = airVisualStatePreferences()
        val key = currentAirVisualStateKey() ?: return VechileAirView.AirVisualState.OFF
        return prefs.getString(key, null)
            ?.let { rawValue ->
                runCatching { VechileAirView.AirVisualState.valueOf(rawValue) }.getOrNull()
            }
            ?: VechileAirView.AirVisualState.OFF
    }

    /**
     * Checks in order: view present, reconnect wanted, permission, adapter on, SDK configured
     * (initialising it if not), VIN known. A failed check logs its reason and returns false;
     * otherwise the VIN is saved and a scan that does not trigger activation starts, returning
     * true.
     */
    internal fun reconnectCurrentBluetoothKeyIfNeeded(): Boolean {
        if (!isAdded || view == null) {
            Log.d(TAG, "skip bluetooth reconnect: fragment not ready")
            return false
        }

        if (!shouldReconnectBluetoothKey()) {
            Log.d(TAG, "skip bluetooth reconnect: condition not matched")
            return false
        }

        if (!PermissionUtil.checkBluetoothPermission(requireContext())) {
            Log.d(TAG, "skip bluetooth reconnect: no bluetooth permission")
            return false
        }

        val bluetoothSDKManager = BluetoothSDKManager.getInstance(requireContext())
        if (!bluetoothSDKManager.checkAdapterEnabled(requireContext())) {
            Log.d(TAG, "skip bluetooth reconnect: adapter off")
            return false
        }

        if (!UserApplication.sdkConfigured && !wcSdkInit()) {
            Log.d(TAG, "skip bluetooth reconnect: sdk init failed")
            return false
        }

        val vin = resolveCurrentBluetoothVin()
        if (vin == null) {
            Log.d(TAG, "skip bluetooth reconnect: no vin")
            return false
        }

        Log.d(TAG, "start bluetooth reconnect scan vin=$vin")
        UserCommon.saveCarVin(vin)
        bluetoothSDKManager.startNoActivationScan(vin)
        return true
    }

    /**
     * Reports a Bluetooth command result for the current VIN.
     */
    private fun recordBluetoothCarControl(result: Int, type: Int) {
        viewModel.bluetoothCarControlRecords(result, type, currentCarVin)
    }

    /**
     * Re-requests the car list and user info when logged in, then refreshes the selected car
     * directly, bypassing the same-car shortcut in loadSelectedCar. Without a selected car it
     * falls back to energyParameter.carId and skips the authorization detail, since the list
     * item's id is not known there.
     */
    private fun refreshCurrentCarData() {
        if (UserCommon.getToken().isNotEmpty()) {
            viewModel.getUserCarList()
            viewModel.getUserInfo()
        }

        val selectedCar = selectedCar
        if (selectedCar != null) {
            energyParameter.carId = selectedCar.carId
            energyParameter.carNumber = selectedCar.carNumber
            energyParameter.carList = carList.toString()
            energyParameter.mileage = selectedCar.mileage
            testVin = selectedCar.chassisNum ?: ""
            carVin = selectedCar.chassisNum ?: ""
            currentLoadedCarId = selectedCar.carId
            UserCommon.saveCarID(selectedCar.carId)
            UserCommon.saveCarVin(selectedCar.chassisNum ?: "")
            viewModel.getUserCarDetail(selectedCar.carId)
            viewModel.getCarRemotePermission(selectedCar.carId)
            viewModel.getAuthorizationCarPrDetail(selectedCar.carId, selectedCar.id.toString())
            return
        }

        val carId = energyParameter.carId.orEmpty()
        if (carId.isNotBlank()) {
            currentLoadedCarId = carId
            viewModel.getUserCarDetail(carId)
            viewModel.getCarRemotePermission(carId)

        }
    }

    /**
     * Reloads saved favorite ids for the user and card type. For a heavy truck with no favorites,
     * the list holds track replay alone, so its menu is never empty.
     */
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
        topMenuList = menuEditBean?.viewData?.frequentMenus?.items?.toMutableList()?.apply {
            addTrackReplayForHeavyTruck(this, cardType)
        }
        if (cardType == MenuConfiguration.CARD_TYPE_HEAVY && topMenuList == null) {
            topMenuList = mutableListOf<MenuItem>().apply {
                addTrackReplayForHeavyTruck(this, cardType)
            }
        }
        binding.vechileCommonView.setMenuData(topMenuList)
        refreshWisdomMenu(cardType)
    }

    /**
     * Fixed candidates filtered by card type. firstMenuList is the list object the middle adapter
     * holds, so it is cleared and refilled in place.
     */
    private fun refreshWisdomMenu(cardType: Int) {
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

    /**
     * The receiver is registered on the application context and lives until
     * unregisterBluetoothStateReceiver runs in onDestroyView, which is why its handlers check
     * isAdded and view. The null check prevents a second registration.
     */
    private fun registerBluetoothStateReceiver() {
        if (bluetoothStateReceiver != null) return

        bluetoothStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                when (intent.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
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
        BroadcastReceiverCompatUtil.registerNotExportedReceiver(
            requireContext().applicationContext,
            bluetoothStateReceiver!!,
            filter
        )
    }

    /**
     * Registered on resume and removed in onDestroyView; codes reach the UI through
     * showBluetoothPairCode.
     */
    private fun registerCarPairCodeListener() {
        BluetoothSDKManager.getInstance(requireContext()).setPairCodeListener { pairCode ->
            showBluetoothPairCode(pairCode)
        }
    }

    /**
     * Toast text for a command whose effect already shows; null for labels without a state, such
     * as "鸣笛闪灯".
     */
    private fun remoteControlActiveMessage(controlName: String): String? {
        return when (controlName) {
            "车门解锁" -> "当前车辆已处于解锁状态"
            "车门闭锁" -> "当前车辆已处于闭锁状态"
            "一键开窗" -> "当前车辆车窗已处于打开状态"
            "一键关窗", "一键升窗" -> "当前车辆车窗已处于关闭状态"
            else -> null
        }
    }

    /**
     * Maps SDK operation types to labels for the optimistic highlight; FIND_CAR has no state and
     * maps to null.
     */
    private fun remoteControlItemForBluetoothType(type: Int): String? {
        return when (type) {
            ControlVehicleApiEnum.UNLOCK.type -> "车门解锁"
            ControlVehicleApiEnum.LOCK.type -> "车门闭锁"
            ControlVehicleApiEnum.WINDOW_UNLOCK.type -> "一键开窗"
            ControlVehicleApiEnum.WINDOW_LOCK.type -> "一键关窗"
            else -> null
        }
    }

    /**
     * Confirms an optimistic item once the polled set shows it and not its opposite. Labels
     * without a state return true, so they drop out of the overlay at once.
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
     * Runs when the selected car changes: stops polling and clears per-car permission, mode,
     * pending and optimistic fields before the new car's data arrives, so the previous car's state
     * does not leak into its panels.
     */
    private fun resetVehicleControlState() {
        viewModel.stopCarStateDetailPolling()
        remoteControlItems.clear()
        toolItems.clear()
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

    /**
     * VIN of the selected list item first, then currentCarVin; null when both are blank.
     */
    private fun resolveCurrentBluetoothVin(): String? {
        return selectedCar?.chassisNum?.trim()?.takeIf { it.isNotEmpty() }
            ?: currentCarVin.trim().takeIf { it.isNotEmpty() }
    }

    // First usable mileage value, falling back to the engine mileage
    internal fun resolveMileageParam(detail: UserCarDetail): String {
        // Example: totalMileage null and accumulatedMileage "8800" give "8800"; with all three
        // missing, mileageEngine's text is used, or "" if that is null too.
        return listOf(detail.totalMileage, detail.accumulatedMileage, detail.mileage)
            .firstNotNullOfOrNull { normalizeMileageParam(it) }
            ?: detail.mileageEngine?.toString()
            ?: ""
    }

    private fun resolveSavedSelectedCarPosition(carCount: Int): Int {
        // Example: saved 4 with 3 cars gives 2; an empty list gives 0.
        if (carCount <= 0) return 0
        val preferences = activity?.getSharedPreferences("car_selection", Context.MODE_PRIVATE)
        return (preferences?.getInt("selected_car_position", 0) ?: 0).coerceIn(0, carCount - 1)
    }

    private fun saveAirVisualStateForCurrentVehicle(state: VechileAirView.AirVisualState) {
        // Without a key nothing is stored.
        val key = currentAirVisualStateKey() ?: return
        airVisualStatePreferences().edit().putString(key, state.name).apply()
    }

    private fun restoreAirVisualStateForCurrentVehicle() {
        // persistState is false because the value has just come from storage.
        updateCurrentAirVisualState(readAirVisualStateForCurrentVehicle(), false)
    }

    /**
     * Skipped when the user picked Wi-Fi. Buttons are rebuilt from the cached permission response,
     * or permission is requested when none is cached.
     */
    private fun restoreBluetoothControlModeAfterReconnect() {
        if (userExplicitlySelectedWifiMode) return
        userSelectedBluetoothMode = true
        binding.vechileControlView.switchToBluetoothMode()
        armBluetoothReconnectOnEnabled()
        val permissionResponse = viewModel.permissionResponse.value
        if (permissionResponse != null) {
            remoteControlItems.clear()
            showWifiOrBlueToothControl(permissionResponse)
        } else if (energyParameter.carId.isNotEmpty()) {
            viewModel.getCarRemotePermission(energyParameter.carId)
        }
    }

    /**
     * Switches the panel to Wi-Fi and rebuilds its buttons. With preserveWaitingState false it
     * also drops the reconnect wish and the activated VIN. With true, as on the adapter-off path,
     * reconnectBluetoothWhenEnabled keeps its earlier value, so STATE_ON can still restore
     * Bluetooth.
     */
    internal fun restoreVehicleControlModeAfterBluetoothBlocked(preserveWaitingState: Boolean = false) {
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
            remoteControlItems.clear()
            showWifiOrBlueToothControl(permissionResponse)
        } else if (energyParameter.carId.isNotEmpty()) {
            viewModel.getCarRemotePermission(energyParameter.carId)
        }
        if (preserveWaitingState) {
            reconnectBluetoothWhenEnabled = savedReconnectState
        }
    }

    /**
     * Debounces secondary loads by 250 ms. A newer call cancels the older job, and a job that
     * wakes for a car that is no longer loaded returns without requesting anything.
     */
    internal fun scheduleAuxiliaryLoads(vin: String, carId: String) {
        auxiliaryLoadJob?.cancel()
        auxiliaryLoadJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(250)
            if (!isAdded || carId != currentLoadedCarId) return@launch

            otaConfirmAppointment(vin)
            viewModel.queryNotificationMsg(vin)
            if (!hasLoadedBannerInfo) {
                hasLoadedBannerInfo = true
                viewModel.getBannerInfo()
            }
            UserCommon.getUserId().takeIf { it.isNotEmpty() }?.let {
                viewModel.queryMileageIntegralStatus(it, carVin, carId)
            }
        }
    }

    /**
     * Skips when already connected. Waits the delay for bluetoothReconnectAttempt, then
     * re-requests remote permission if still disconnected, clearing remoteControlItems first
     * because the rebuild appends. This method reads the attempt but does not advance it.
     */
    internal fun scheduleBluetoothReconnect(reset: Boolean = false) {
        if (bluetoothConnectionSynced) {
            Log.d(TAG, "skip bluetooth reconnect: already connected")
            return
        }
        if (reset) {
            bluetoothReconnectAttempt = 0
        }
        bluetoothReconnectJob?.cancel()
        val attempt = bluetoothReconnectAttempt
        val delayMs = BLUETOOTH_RECONNECT_DELAYS_MS.getOrElse(attempt) {
            BLUETOOTH_RECONNECT_DELAYS_MS.last()
        }
        Log.d(TAG, "schedule bluetooth reconnect attempt=$attempt delay=$delayMs")
        bluetoothReconnectJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(delayMs)
            if (!bluetoothConnectionSynced) {
                remoteControlItems.clear()
                viewModel.getCarRemotePermission(energyParameter.carId)
            }
        }
    }

    /**
     * The drive data card shows when the control panel is hidden and hides when the panel shows.
     */
    internal fun setVehicleControlPanelVisibility(isEnergyVehicle: Boolean) {
        binding.vechileControlView.setPanelVisibility(isEnergyVehicle)
        binding.driveDataCardView.visibility = if (isEnergyVehicle) View.GONE else View.VISIBLE
        updateRangeBadgeVisibility(isEnergyVehicle)
    }

    // Result of the remote control password screen: reload the user info on success
    private fun onSetYkPwdResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.getUserInfo()
        }
    }

    /**
     * Registered against viewLifecycleOwner, so it is removed with the view. While isAllshow is
     * true, back stops the spinner instead of finishing the activity.
     */
    private fun setupBackPressedCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = requireActivity()
                if (isAllshow) {
                    animView?.let { stopAnimation(it) }
                } else {
                    activity.finish()
                }
            }
        }
        backPressedCallback = callback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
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
        activity?.getSharedPreferences("car_selection", Context.MODE_PRIVATE)
            ?.edit()
            ?.putInt("selected_car_position", position)
            ?.apply()
        // Clears the previous car's address before loading the new car.
        binding.vechileAirView.setCarAddress("")
        loadSelectedCar(position)
        stopAnimation(animView)
    }

    /**
     * True only when not connected, Wi-Fi was not chosen explicitly, a Bluetooth mode flag is set,
     * and the SDK reported the current VIN as activated.
     */
    internal fun shouldReconnectBluetoothKey(): Boolean {
        val bluetoothModeRequested = reconnectBluetoothWhenEnabled ||
            binding.vechileControlView.userSelectedBluetoothMode ||
            userSelectedBluetoothMode
        val vin = resolveCurrentBluetoothVin()
        val vinActivated = vin != null && lastSdkActivatedBluetoothVin == vin.trim()
        return !bluetoothConnectionSynced && !userExplicitlySelectedWifiMode && bluetoothModeRequested && vinActivated
    }

    fun showAirConditionerControl(response: CarRemotePermissionResponse)
    {
        // Rebuilding the air view resets how it looks, so the current visual state is applied
        // again afterwards.
        binding.vechileAirView.showAirConditionerControl(
            response,
            jurisdiction,
            isAllshow
        )
        binding.vechileAirView.updateAirVisualState(currentAirVisualState)
    }

    /** 弹出控车密码输入框，密码正确后执行传入的操作。 */
    private fun showInputControlPwdDialog(function: () -> Unit) {
        InputControlPwdDialog.Builder(requireContext())
            .setOnConfirmClick { text ->
                // 密码错误时记录当天剩余次数；剩余最后一次仍错误则进入次数上限提示。
                if (text != opcode) {
                    // Example: with 3 attempts left, a wrong entry saves 2 for today and shows the
                    // error dialog with 2; with 1 left, it saves 0 and shows the limit dialog. A
                    // count outside 1..5 shows the limit dialog without saving.
                    val inputCount = remainTimes

                    val curTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    } else {
                        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
                    }

                    if (inputCount in 1..5) {
                        val newCount = inputCount - 1
                        UserCommon.saveControlPwdInputCount(
                            curTime,
                            newCount
                        )
                        if (inputCount == 1) {
                            showPwdLimitDlg()
                        } else {
                            showPwdErrorDlg(newCount)
                        }
                    } else {
                        showPwdLimitDlg()
                    }
                } else {
                    //正确则直接进行
                    function()
                }
            }
            .setOnForgetClick {
                // 如果用户忘记密码,那么跳转到重置控车密码页面
                setYkPwdLauncher.launch(Intent(context, SetYKPwdActivity::class.java))
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /** OPCODE 输入错误：提示剩余可尝试次数，点击按钮不做业务处理。 */
    private fun showPwdErrorDlg(inputCount: Int) {
        CustomCenterDialogNew.Builder(requireContext())
            .setTitle("密码错误，您还可以尝试 $inputCount 次")
            .setPositiveButton("确定") {
                // 这里点击事件实际不需要处理
            }
            .setNegativeButton("取消") {
                // 不需要做业务处理
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /** OPCODE 超过当天可尝试次数：引导重置或明日再试。 */
    private fun showPwdLimitDlg() {
        CustomCenterDialogNew.Builder(requireContext())
            .setTitle("密码错误达到上限，请重置或明\n日再试")
            .setPositiveButton("确定") {
                // 这里点击事件实际不需要处理
            }
            .setNegativeButton("取消") {
                // 不需要做业务处理
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /** 车辆位置授权确认弹框，同意后设置车辆位置授权。 */
    private fun showViehcleLocationPermissionDialog() {
        // Not cancellable and without a negative button; agreeing requests the authorisation for
        // the current user and carVin.
        CustomCenterDialogNew.Builder(requireContext())
            .setTitle("请授权位置权限以查看车辆实时\n定位，助您快速找寻爱车")
            .setMessage("本次授权有效期至 ${locationPermissionExpireDate}")
            .setPositiveButton("同意") {
                setAuthorizeViehcleLocationPermission()
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /** 重卡车辆相关功能给出说明，确认后跳转车队管理页面。 */
    private fun showHeavyTruckTrackNotice() {
        // Confirming opens the fleet page in WebWithTitleActivity; cancelling just closes the
        // dialog.
        CustomCenterDialog.Builder(requireContext())
            .setTitle("提示")
            .setMessage("目前司机助手APP重卡车辆相关功能尚在完善中。如您已安装货运通APP，建议继续使用；您也可点击【确认】，进入云驰车队管理系统使用相关功能。给您带来不便，敬请谅解。")
            .setPositiveButton("确认") {
                WebWithTitleActivity.start(
                    requireContext(),
                    "https://fleet.example/landing",
                    "车队管理"
                )
            }
            .setNegativeButton("取消")
            .show()
    }

    /** 工具菜单根据服务端 TTOO 和各工具权限动态展示可点项。 */
    fun showMenu(response : CarRemotePermissionResponse)
    {
        toolItems.clear()

        // Flags are compared as text, and "0" marks a feature as available. A ttoo of "1" hides
        // the tool area. The reservation entry is added once even when both charging and heating
        // reservations are "0", because the heating check is an else branch.
        if(response.ttoo.toString() == "1")
        {
            binding.vechileToolView.setToolData(null)
        }
        else
        {
            if(response.remoteSpeedLimit.toString() == "0")
            {
                toolItems.add("远程限速")
            }
            if(response.dcChargingRate.toString() == "0")
            {
                toolItems.add("直流充电倍率")
            }
            if(response.coldCar.toString() == "0")
            {
                toolItems.add("冷链监控")
            }
            if(response.appointmentCharging.toString() == "0")
            {
                toolItems.add("预约管理")
            }
            else if(response.appointmentHeating.toString() == "0")
            {
                toolItems.add("预约管理")
            }
        }

        if(toolItems.size > 0)
        {
            binding.vechileToolView.setToolData(toolItems)
        }
        else
        {
            binding.vechileToolView.setToolData(null)
        }
    }

    /**
     * Runs on the UI thread. A blank code dismisses the sheet; a code arriving while the sheet
     * shows updates it; otherwise a new sheet opens, which is skipped once state is saved because
     * a fragment transaction then throws.
     */
    private fun showBluetoothPairCode(code: String?) {
        activity?.runOnUiThread {
            if (!isAdded || view == null) return@runOnUiThread
            val text = code?.trim().orEmpty()
            if (text.isEmpty()) {
                pairingCodeBottomSheet?.dismissAllowingStateLoss()
                pairingCodeBottomSheet = null
                return@runOnUiThread
            }
            if (pairingCodeBottomSheet?.dialog?.isShowing == true) {
                pairingCodeBottomSheet?.setPairingCode(text)
                return@runOnUiThread
            }

            pairingCodeBottomSheet = PairingCodeBottomSheet.newInstance(text).apply {
                setOnConfirmListener { inputCode ->
                    BluetoothSDKManager.getInstance(this@CarFragment.requireContext()).confirmPairCode(inputCode)
                }
            }
            if (!childFragmentManager.isStateSaved) {
                pairingCodeBottomSheet?.show(childFragmentManager, "CarPairingCodeBottomSheet")
            }
        }
    }

    /** 根据钥匙状态提示用户去开通/激活蓝牙数字钥匙。 */
    fun showBluetoothKeyActivationDialog(
        userState: Int? = null,
        vin: String? = null
    ) {
        // Uses currentCarVin when no VIN is given.
        val effectiveVin = vin?.trim().orEmpty().ifEmpty {
            currentCarVin.trim()
        }
        // userState 0, 3 or null gives the "open" prompt and other values the "activate" prompt.
        // The dedupe key joins VIN and kind, so "VIN:open" followed by "VIN:activate" shows both.
        val isOpenPrompt = when (userState) {
            0, 3, null -> true
            else -> false
        }
        val bizPart = if (isOpenPrompt) "open" else "activate"
        val promptKey = "${effectiveVin}:${bizPart}"
        val now = System.currentTimeMillis()

        if (bluetoothKeyActivationDialog?.isShowing == true) {
            logLoadingTrace("skip duplicate bluetooth activation prompt showing key=$promptKey")
            return
        }
        // Example: the same key 1000 ms later is dropped; 1600 ms later it shows again.
        if (lastBluetoothKeyActivationPromptKey == promptKey &&
            now - lastBluetoothKeyActivationPromptAtMs < BLUETOOTH_KEY_ACTIVATION_PROMPT_DEDUP_MS
        ) {
            logLoadingTrace("skip duplicate bluetooth activation prompt key=$promptKey")
            return
        }
        lastBluetoothKeyActivationPromptKey = promptKey
        lastBluetoothKeyActivationPromptAtMs = now

        bluetoothKeyActivationDialog = CustomCenterDialog.Builder(requireContext())
            .setTitle("")
            .setMessage(
                if (isOpenPrompt) {
                    "当前数字钥匙未开通，请先前往我的爱车页面开通后再使用蓝牙控车"
                } else {
                    "当前数字钥匙未激活，请先前往我的爱车页面激活后再使用蓝牙控车"
                }
            )
            .setPositiveButton(if (isOpenPrompt) "去开通" else "去激活") {
                bluetoothKeyActivationDialog = null
                startActivity(Intent(requireContext(), MyCarListActivity::class.java))
            }
            .setNegativeButton("取消") {
                bluetoothKeyActivationDialog = null
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .create()
            .also { dialog ->
                dialog.setOnDismissListener {
                    // Identity check so dismissing an older dialog does not clear the reference to
                    // a newer one.
                    if (bluetoothKeyActivationDialog === dialog) {
                        bluetoothKeyActivationDialog = null
                    }
                }
            }
        bluetoothKeyActivationDialog?.show()
    }

    /**
     * Returns true after a toast when the command's effect already shows in fresh state, letting
     * the caller skip sending it.
     */
    private fun showActiveRemoteControlToastIfNeeded(opt: String): Boolean {
        val message = remoteControlActiveMessage(opt) ?: return false
        if (!currentEffectiveRemoteControlActiveItems().contains(opt)) return false
        ToastUtil.showShort(message)
        return true
    }

    /**
     * The width is set after show(), leaving 32 dp of screen margin, and the decor view gets a
     * white shape with 12 dp corners over the transparent window background.
     */
    private fun showMileagePointsRulesDialog() {
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(com.evtaza.jac.driver.R.layout.dialog_mileage_points_rules, null)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()
        dialogView.findViewById<TextView>(com.evtaza.jac.driver.R.id.btn_confirm)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        dialog.window?.setLayout(
            resources.displayMetrics.widthPixels - dpToPx(32, requireContext()),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        (dialog.window?.decorView as? ViewGroup)?.let { decorView ->
            val background = android.graphics.drawable.GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dpToPx(12, requireContext()).toFloat()
            }
            decorView.background = background
        }
    }

    /**
     * Chooses Bluetooth or Wi-Fi control and fills remoteControlItems with item labels from the permission
     * flags. A ttoo of 1 or manufacturer 20 each take a separate early-return path. Items are
     * appended to remoteControlItems, which is not cleared here.
     */
    fun showWifiOrBlueToothControl(response: CarRemotePermissionResponse) {
        val isAuthorizedCar = isAuthorizedCar(currentCarVin)

        // 保存用户模式选择，避免在授权或状态更新时丢失
        val savedUserSelectedBluetoothMode = binding.vechileControlView.userSelectedBluetoothMode
        // An explicit Wi-Fi choice overrides the view's Bluetooth flag.
        userSelectedBluetoothMode = savedUserSelectedBluetoothMode && !userExplicitlySelectedWifiMode

        // ttoo 1 branch: jurisdiction decides the network buttons, while Bluetooth mode gets a
        // fixed set of five labels. With Wi-Fi chosen explicitly and no jurisdiction, no labels
        // are added here.
        if (response.ttoo.toString() == "1") {
            // 判断是否有权限
            val hasAll = jurisdiction != null

            // 始终显示车辆控制面板
            setVehicleControlPanelVisibility(true)

            if (userSelectedBluetoothMode) {
                // 优先使用保存的用户选择（蓝牙模式）
                binding.vechileControlView.switchToBluetoothMode()
                binding.vechileControlView.updateButtonsForBluetoothMode(true, hasAll)
                remoteControlItems.add("车门解锁")
                remoteControlItems.add("车门闭锁")
                remoteControlItems.add("鸣笛闪灯")
                remoteControlItems.add("一键开窗")
                remoteControlItems.add("一键关窗")
            } else if (hasAll) {
                // 用户没有选择蓝牙模式，使用远程权限信息且有权限
                binding.vechileControlView.updateButtonsForWifiMode(true, true)
                binding.vechileControlView.setShowBluetoothMode(false)
                jurisdiction?.let { list ->
                    for (i in list.indices) {
                        when {
                            list[i] == "1" -> {
                                remoteControlItems.add("鸣笛闪灯")
                            }

                            list[i] == "3" -> {
                                remoteControlItems.add("车门解锁")
                                remoteControlItems.add("车门闭锁")
                            }

                            list[i] == "6" -> {
                                remoteControlItems.add("一键开窗")
                                remoteControlItems.add("一键关窗")
                            }
                        }
                    }
                }
            } else if (!userExplicitlySelectedWifiMode) {
                // 用户未明确选择 Wi-Fi 模式时，默认使用蓝牙模式
                binding.vechileControlView.updateButtonsForBluetoothMode(true, false)
                binding.vechileControlView.setShowBluetoothMode(true)
                remoteControlItems.add("车门解锁")
                remoteControlItems.add("车门闭锁")
                remoteControlItems.add("鸣笛闪灯")
                remoteControlItems.add("一键开窗")
                remoteControlItems.add("一键关窗")
            }
            // 设置远程控制数据
            binding.vechileControlView.setRemoteControlData(remoteControlItems)
            return
        }

        if (energyParameter.manufacturer.toString() == "20") {
            // True when at least one of remoteLock, remoteWindow and findCar is "0". Example:
            // remoteLock "0" with the others "1" gives true, and Wi-Fi mode then shows the door
            // buttons alone.
            val hasAll =
                !(response.remoteLock.toString() != "0" && response.remoteWindow.toString() != "0" && response.findCar.toString() != "0")

            // 始终显示车辆控制面板
            setVehicleControlPanelVisibility(true)

            if (userSelectedBluetoothMode) {
                // 优先使用保存的用户选择（蓝牙模式）
                binding.vechileControlView.switchToBluetoothMode()
                binding.vechileControlView.updateButtonsForBluetoothMode(true, hasAll)
                remoteControlItems.add("车门解锁")
                remoteControlItems.add("车门闭锁")
                remoteControlItems.add("鸣笛闪灯")
                remoteControlItems.add("一键开窗")
                remoteControlItems.add("一键关窗")
            } else if (hasAll) {
                // 用户没有选择蓝牙模式，使用远程权限信息且有权限
                binding.vechileControlView.updateButtonsForWifiMode(true, true)
                binding.vechileControlView.setShowBluetoothMode(false)
                if (response.remoteLock.toString() == "0") {
                    remoteControlItems.add("车门解锁")
                    remoteControlItems.add("车门闭锁")
                }
                if (response.remoteWindow.toString() == "0") {
                    remoteControlItems.add("一键开窗")
                    remoteControlItems.add("一键关窗")
                }
                if (response.findCar.toString() == "0") {
                    remoteControlItems.add("鸣笛闪灯")
                }
            } else if (!userExplicitlySelectedWifiMode) {
                // 用户未明确选择 Wi-Fi 模式时，默认使用蓝牙模式
                binding.vechileControlView.updateButtonsForBluetoothMode(true, false)
                binding.vechileControlView.setShowBluetoothMode(true)
                remoteControlItems.add("车门解锁")
                remoteControlItems.add("车门闭锁")
                remoteControlItems.add("鸣笛闪灯")
                remoteControlItems.add("一键开窗")
                remoteControlItems.add("一键关窗")
            }

            binding.vechileControlView.setRemoteControlData(remoteControlItems)
            // Started here because this branch uses the SDK for Bluetooth control.
            wcSdkInit()
            return
        }

        // Authorized cars combine the authorization flags with the network flags; other cars check
        // the response's own flags. False hides the whole panel and stops here.
        isAllshow = if (isAuthorizedCar) {
            authorizationCarPromise?.unlocking.toString() == "0" || authorizationCarPromise?.locking.toString() == "0" ||
                    response.remoteLock.toString() == "0" || response.remoteWindow.toString() == "0" ||
                    response.findCar.toString() == "0"
        } else {
            response.unlocking.toString() == "0" || response.locking.toString() == "0" || response.searchCar.toString() == "0" ||
                    response.openWindow.toString() == "0" || response.closeWindow.toString() == "0" || response.remoteLock.toString() == "0" ||
                    response.remoteWindow.toString() == "0" || response.findCar.toString() == "0"
        }

        if (!isAllshow) {
            // 不显示整个车辆控制面板
            binding.vechileControlView.setRemoteControlData(ArrayList())
            setVehicleControlPanelVisibility(false)
            return
        }

        binding.vechileAirView.showLocationCard()
        // 始终显示车辆控制面板
        setVehicleControlPanelVisibility(true)

        // 根据权限确定是否显示控制选项
        val hasBluetoothPermission: Boolean = if (isAuthorizedCar) {
            // 尝试使用类变量，如果为null则尝试从tempAuthorizationCarPromise获取
            if (authorizationCarPromise == null) {
                // Falls back to the map, so authorization data saved earlier for this VIN is still
                // used.
                authorizationCarPromise = tempAuthorizationCarPromise[carVin]
            }
            authorizationCarPromise?.locking.toString() == "0" ||
                    authorizationCarPromise?.unlocking.toString() == "0"
        } else {
            response.unlocking.toString() == "0" || response.locking.toString() == "0" ||
                    response.searchCar.toString() == "0" || response.openWindow.toString() == "0"
        }

        // Same rule as the manufacturer 20 branch: at least one of the three network flags is "0".
        val hasWifiPermission = !(response.remoteLock.toString() != "0" &&
                response.remoteWindow.toString() != "0" && response.findCar.toString() != "0")

        // 检查是否至少有一种模式的权限
        val hasAnyPermission = hasBluetoothPermission || hasWifiPermission

        // 判断是否应该显示控制选项
        // 如果没有任何权限，则不显示控制选项
        if (!hasAnyPermission) {
            // 不显示整个车辆控制面板
            binding.vechileControlView.setRemoteControlData(ArrayList())
            setVehicleControlPanelVisibility(false)
            return
        }

        // 如果有任何权限，显示控制面板
        setVehicleControlPanelVisibility(true)

        // 有蓝牙权限时：用户选择了蓝牙模式，或没有 Wi-Fi 权限，则使用蓝牙模式
        val shouldUseBluetooth = hasBluetoothPermission && (userSelectedBluetoothMode || !hasWifiPermission)

        // Bluetooth is used when it is permitted and either the user chose it or network control
        // is not permitted. Example: Bluetooth permitted, network not, no user choice gives
        // Bluetooth.
        binding.vechileControlView.setShowBluetoothMode(shouldUseBluetooth)

        // 根据模式更新按钮权限
        if (shouldUseBluetooth) {
            binding.vechileControlView.updateButtonsForBluetoothMode(hasBluetoothPermission, hasWifiPermission)
        } else {
            binding.vechileControlView.updateButtonsForWifiMode(hasBluetoothPermission, hasWifiPermission)
        }

        // 根据模式和权限准备控制选项
        if (hasBluetoothPermission || hasWifiPermission) {
            // 有任何权限就显示控制选项
            if (binding.vechileControlView.isBluetoothMode()) {
                // 蓝牙模式
                if (isAuthorizedCar) {
                    // Labels here follow the view's mode after setShowBluetoothMode rather than
                    // shouldUseBluetooth. Authorized cars get door buttons alone in Bluetooth
                    // mode.
                    if (authorizationCarPromise?.unlocking.toString() == "0") {
                        remoteControlItems.add("车门解锁")
                    }
                    if (authorizationCarPromise?.locking.toString() == "0") {
                        remoteControlItems.add("车门闭锁")
                    }
                } else {
                    if (response.unlocking.toString() == "0") {
                        remoteControlItems.add("车门解锁")
                    }
                    if (response.locking.toString() == "0") {
                        remoteControlItems.add("车门闭锁")
                    }
                    if (response.openWindow.toString() == "0") {
                        remoteControlItems.add("一键开窗")
                    }
                    if (response.closeWindow.toString() == "0") {
                        remoteControlItems.add("一键关窗")
                    }
                    if (response.searchCar.toString() == "0") {
                        remoteControlItems.add("鸣笛闪灯")
                    }
                }
            } else {
                // Wi-Fi模式
                if (response.remoteLock.toString() == "0") {
                    remoteControlItems.add("车门解锁")
                    remoteControlItems.add("车门闭锁")
                }
                if (response.remoteWindow.toString() == "0") {
                    remoteControlItems.add("一键开窗")
                    remoteControlItems.add("一键关窗")
                }
                if (response.findCar.toString() == "0") {
                    remoteControlItems.add("鸣笛闪灯")
                }
            }
        }

        // 设置列表数据
        binding.vechileControlView.setRemoteControlData(remoteControlItems)
    }

    /**
     * 启动加载动画后，通过蓝牙 SDK 或 greatWallBlueControl 发送控车指令。
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun startAnimationAndAction(item: String, holder: BaseViewHolder) {
        // Sets the pending item and spinner, then sends. The SDK path targets UserCommon.carVin,
        // which loadSelectedCar and getCurrentControlVinOrStop keep current, and takes op and cmd
        // from separate calls to the same BinaryUtil factory.
        logLoadingTrace(
            "start bluetooth action item=$item holderPos=${holder.adapterPosition} " +
                    "modeBluetooth=${binding.vechileControlView.isBluetoothMode()} " +
                    "manufacturer=${energyParameter.manufacturer} ttoo=$ttoo"
        )
        isAnimating = true
        pendingRemoteControlItem = item
        startLoadingAnimation(holder)

        greatWallBlueControl.setAnimView(
            animView
        )
        // For ttoo 1 or manufacturer 20 the command goes through BluetoothSDKManager, and its
        // result arrives in the listener set in initView.
        if (ttoo == 1 || energyParameter.manufacturer == 20) {
            when (item) {
                "车门解锁" -> {
                    BluetoothSDKManager.getInstance(requireContext()).startVehicleControl(
                        BinaryUtil.createReleaseControl().op,
                        BinaryUtil.createReleaseControl().cmd,
                        VEHICLE_CONTROL_TIMEOUT, ControlVehicleApiEnum.UNLOCK.type,
                        UserCommon.carVin
                    )
                }

                "车门闭锁" -> {
                    BluetoothSDKManager.getInstance(requireContext()).startVehicleControl(
                        BinaryUtil.createOpenControl().op,
                        BinaryUtil.createOpenControl().cmd,
                        VEHICLE_CONTROL_TIMEOUT, ControlVehicleApiEnum.LOCK.type,
                        UserCommon.carVin
                    )
                }

                "一键开窗" -> {
                    BluetoothSDKManager.getInstance(requireContext()).startVehicleControl(
                        BinaryUtil.createUnlockControl().op,
                        BinaryUtil.createUnlockControl().cmd,
                        VEHICLE_CONTROL_TIMEOUT, ControlVehicleApiEnum.WINDOW_UNLOCK.type
                        , UserCommon.carVin
                    )
                }

                "一键关窗" -> {
                    BluetoothSDKManager.getInstance(requireContext()).startVehicleControl(
                        BinaryUtil.createLockControl().op,
                        BinaryUtil.createLockControl().cmd,
                        VEHICLE_CONTROL_TIMEOUT, ControlVehicleApiEnum.WINDOW_LOCK.type
                        , UserCommon.carVin
                    )
                }

                "鸣笛闪灯" -> {
                    BluetoothSDKManager.getInstance(requireContext()).startVehicleControl(
                        BinaryUtil.createOffControl().op,
                        BinaryUtil.createOffControl().cmd,
                        VEHICLE_CONTROL_TIMEOUT, ControlVehicleApiEnum.FIND_CAR.type, UserCommon.carVin
                    )
                }
            }
        } else {
            // greatWallBlueControl handles only door unlock and lock. Any other item reaches no
            // command, so the animation started above is stopped at once.
            logLoadingTrace("bluetooth action use greatWallBlueControl item=$item clear adapter loading")
            pendingRemoteControlItem = null
            binding.vechileControlView.setLoadingItem(null)
            when (item) {
                "车门解锁" -> {
                    action = "车门解锁"
                    greatWallBlueControl.setAction(action)
                    greatWallBlueControl.initBlueTooth()
                }

                "车门闭锁" -> {
                    action = "车门闭锁"
                    greatWallBlueControl.setAction(action)
                    greatWallBlueControl.initBlueTooth()
                }

                else -> stopAnimation(animView)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun startAnimationAndActionWifi(item: String, holder: BaseViewHolder) {
        logLoadingTrace(
            "start wifi action item=$item holderPos=${holder.adapterPosition} " +
                    "modeBluetooth=${binding.vechileControlView.isBluetoothMode()}"
        )
        // The msgType and type chosen per label are read by the PKI helper through updateParams
        // inside the command method.
        pendingRemoteControlItem = item
        isAnimating = true
        startLoadingAnimation(holder)
        when (item) {
            "一键关窗" -> {
                msgType = 2101
                type = 60
                windowLock()
            }

            "一键开窗" -> {
                msgType = 2101
                type = 50
                windowUnlock()
            }

            "车门解锁" -> {
                msgType = 2100
                type = 30
                doorUnlock()
            }

            "车门闭锁" -> {
                msgType = 2100
                type = 40
                doorLock()
            }

            "鸣笛闪灯" -> {
                msgType = 2102
                type = 10
                findCar()
            }
        }
    }

    // 动画进行中或蓝牙未开启时不响应；数字钥匙 SDK 初始化完成后再执行控车
    private fun startBluetoothRemoteControl(item: String, holder: BaseViewHolder) {
        // Checked before the adapter so that a tap during a command does not prompt to enable
        // Bluetooth.
        if (isAnimating) {
            logLoadingTrace(
                "bluetooth item blocked by isAnimating item=$item pending=$pendingRemoteControlItem"
            )
            return
        }
        if (!ensureBluetoothAdapterEnabledForDigitalKey()) {
            logLoadingTrace("bluetooth item blocked by adapter disabled item=$item")
            return
        }
        ensureDigitalKeySdkInitialized {
            logLoadingTrace("bluetooth item sdk initialized item=$item")
            startAnimationAndAction(item, holder)
        }
    }

    /**
     * The holder's spinner becomes animView, and the panel is told which item is loading so it can
     * draw it.
     */
    private fun startLoadingAnimation(holder: BaseViewHolder) {
        val iv = holder.getView<ImageView>(R.id.ivLoading)
        animView = iv
        logLoadingTrace(
            "startLoadingAnimation item=$pendingRemoteControlItem view=${iv?.hashCode()} holderPos=${holder.adapterPosition}"
        )
        pendingRemoteControlItem?.let { binding.vechileControlView.setLoadingItem(it) }
    }

    /**
     * Called once a key is confirmed activated: stops a running spinner, switches to Bluetooth,
     * arms reconnect for this VIN and starts a scan at once if the adapter is on; with it off, the
     * enable request shows instead.
     */
    fun switchToActivatedBluetoothMode(vin: String?) {
        logLoadingTrace(
            "switchToActivatedBluetoothMode vin=$vin isAnimating=$isAnimating pending=$pendingRemoteControlItem"
        )
        stopAnimation(animView)
        binding.vechileControlView.switchToBluetoothMode()
        userSelectedBluetoothMode = true
        armBluetoothReconnectOnEnabled(vin)
        if (ensureBluetoothAdapterEnabledForDigitalKey()) {
            context?.applicationContext?.let { app ->
                BluetoothSDKManager.getInstance(app)
                    .startNoActivationScan(vin)
            }
        }
    }

    /**
     * The receiver reports transitions, so the current adapter state is replayed through the same
     * handler from initView and onResume.
     */
    private fun syncCurrentBluetoothAdapterState() {
        if (!PermissionUtil.checkBluetoothPermission(requireContext())) return
        val enabled = BluetoothSDKManager
            .getInstance(requireContext())
            .checkAdapterEnabled(requireContext())
        handleBluetoothAdapterStateChanged(
            if (enabled) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF
        )
    }

    /**
     * Cancels the pending reconnect first; unregistering sits in runCatching because
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    private fun unregisterBluetoothStateReceiver() {
        bluetoothReconnectJob?.cancel()
        bluetoothReconnectJob = null
        val receiver = bluetoothStateReceiver ?: return
        bluetoothStateReceiver = null
        runCatching {
            context?.applicationContext?.unregisterReceiver(receiver)
        }
    }

    /**
     * airState "0" shows OFF without saving. A non-zero airModelState or airState "1" shows the
     * saved mode for this car, or ON when the saved mode is OFF. Example: saved HOT with airState
     * "1" shows HOT, and saved OFF shows ON. A null airState with model 0 changes nothing.
     */
    fun updateAirVisualStateFromRealtime(data: KTVehicleStateDetailData?) {
        val airStateText = data?.airState?.trim()
        val airModelState = data?.airModelState
        val currentState = readAirVisualStateForCurrentVehicle()
            .takeIf { it != VechileAirView.AirVisualState.OFF }
        //实时数据判断车辆空调的开关状态:
        //airState = 1(开) 0(关)
        //airModelState 不为 0 时按空调开启显示
        when (airStateText) {
            "0" -> {
                currentAirMainSwitchOn = false
                updateCurrentAirVisualState(VechileAirView.AirVisualState.OFF, persistState = false)
                return
            }

            "1" -> currentAirMainSwitchOn = true
        }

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

    /**
     * Example: realtime "2" on vehicle type 1 shows the charging effect; a null realtime value
     * falls back to the car detail's chargingStatus; vehicle type 0 never shows it.
     */
    fun updateChargingEffect(value: Any?, vehicleType: Int? = viewModel.userCarDetail.value?.vehicleType) {
        val realtimeChargingStatus = parseChargingStatus(value)
        val currentChargingStatus =
            realtimeChargingStatus ?: viewModel.userCarDetail.value?.chargingStatus
        val isCharging = vehicleType != 0 && (
            currentChargingStatus == 1 || currentChargingStatus == 2
        )
        binding.driveImgView.setChargingEffect(
            isCharging,
            binding.vechileSourceView.getChargingEffectAnimationFile()
        )
    }

    /**
     * Persists by default; realtime and restore calls pass false, so polled data does not
     * overwrite the mode the user last chose.
     */
    private fun updateCurrentAirVisualState(
        state: VechileAirView.AirVisualState,
        persistState: Boolean = true
    ) {
        currentAirVisualState = state
        if (persistState) {
            saveAirVisualStateForCurrentVehicle(state)
        }
        binding.vechileAirView.updateAirVisualState(state)
    }

    /**
     * Updates bluetoothStatus for the matching car in the in-memory list, then in the cached list
     * and the cached current vehicle. Returns early when both inputs are blank. Matching cars are
     * replaced by copies, so carList holds new objects afterwards.
     */
    private fun updateLocalBluetoothKeyStatus(vin: String?, carNumber: String?, bleSwitch: Int) {
        val normalizedVin = vin?.trim().orEmpty()
        val normalizedNumber = carNumber?.trim().orEmpty()
        if (normalizedVin.isEmpty() && normalizedNumber.isEmpty()) return
        val selectedCar = carList.firstOrNull {
            isSameCar(it, normalizedVin, normalizedNumber)
        }

        val updatedCars = carList.map { item ->
            if (isSameCar(item, normalizedVin, normalizedNumber)) {
                item.copy(bluetoothStatus = bleSwitch)
            } else {
                item
            }
        }
        carList.clear()
        carList.addAll(updatedCars)

        // manufacturer 为 20 的车辆不回写本地缓存
        if (selectedCar?.manufacturer == 20) return

        LocalVehicleListManager.getVehicleList()?.let { vehicleList ->
            val updatedList = vehicleList.list?.map { item ->
                if (isSameCar(item, normalizedVin, normalizedNumber)) {
                    item.copy(bluetoothStatus = bleSwitch)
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
                    currentVehicle.copy(bluetoothStatus = bleSwitch)
                )
            }
        }
    }

    /**
     * hasNetwork "1" shows the button; a null detail hides it.
     */
    fun updatePointsRuleButtonVisibility(detail: UserCarDetail?) {
        binding.topBar.showPointsButton(
            detail?.hasNetwork == "1"
        )
    }

    /**
     * Null, zero or negative points hide the tip.
     */
    fun updatePointsTip(points: Int?) {
        if (points != null && points > 0) {
            binding.llPointsTip.visibility = View.VISIBLE
            binding.tvPointsNumber.text = points.toString()
        } else {
            binding.llPointsTip.visibility = View.GONE
        }
    }

    /**
     * Shown only for vehicleType 2 with shouldShow true; a positive realtime range takes
     * precedence over the detail's.
     */
    fun updateRangeBadgeVisibility(shouldShow: Boolean) {
        val detail = viewModel.userCarDetail.value
        val isNev = detail?.vehicleType == 2
        val detailRemainingMileage = detail?.remainingMileage?.takeIf { it > 0 }
        val realtimeRemainingMileage = currentRealtimeRemainingMileage()
        binding.vechileSourceView.setRangeVisibility(
            isNev && shouldShow,
            realtimeRemainingMileage ?: detailRemainingMileage
        )
    }

    /**
     * Truncates: 32 dp at density 2.75 gives 88 px.
     */
    fun dpToPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Shows range only for vehicleType 2 and while the drive data card is hidden, which
     * setVehicleControlPanelVisibility(true) brings about.
     */
    fun updateRangeMileageFromStateDetail(data: KTVehicleStateDetailData?) {
        val mileage = parseRemainingMileage(data?.remainingMileage)?.takeIf { it > 0 } ?: return
        val driveDataHidden = binding.driveDataCardView.visibility == View.GONE
        if (viewModel.userCarDetail.value?.vehicleType == 2 && driveDataHidden) {
            binding.vechileSourceView.setRangeVisibility(true, mileage)
        }
    }

    /**
     * Returns false without a context. The fingerprint is built from a stored UUID and the remote
     * user id, and it is reported whether or not initialisation succeeds.
     */
    private fun wcSdkInit(): Boolean {
        context?.applicationContext?.let { app ->
            val fingerprint = ToolUtils.buildDeviceHash(
                ConfigUtils.getOrCreateUuid(app),
                UserCommon.getRemoteUserId()
            )
            val deviceId = ConfigUtils.getDeviceId(app)
            val result = UserApplication.initBluetoothSdk(fingerprint, app)
            blueViewModel.reportFingerprintBestEffort(deviceId!!, fingerprint!!)
            return result
        }
        return false
    }

    /**
     * Gateway 0 calls controlWindow with 0; otherwise the PKI helper receives the window command
     * with the msgType and type the caller set.
     */
    @RequiresApi(26)
    private fun windowLock() {
        val currentVin = getCurrentControlVinOrStop() ?: return
        if (gatewayType == 0) {
            //0远控 1pki 不是0
            viewModel.controlWindow(ttoo, location, 0, currentVin)
        } else {
            pkiControl.updateParams(msgType, type)
            pkiControl.animView = animView
            handlePkiRemoteControl(currentVin, "{\"window\":2,\"sunroof\":0}")
        }
    }

    /**
     * Same routing as windowLock, with controlWindow argument 1 and the opening command on the PKI
     * path.
     */
    @RequiresApi(26)
    private fun windowUnlock() {
        val currentVin = getCurrentControlVinOrStop() ?: return
        if (gatewayType == 0) {
            viewModel.controlWindow(ttoo, location, 1, currentVin)
        } else {
            pkiControl.updateParams(msgType, type)
            pkiControl.animView = animView
            handlePkiRemoteControl(currentVin, "{\"window\":1,\"sunroof\":0}")
        }
    }

    /**
     * Example: current {"车门解锁","一键开窗"} with action "车门闭锁" gives {"一键开窗","车门闭锁"}; an unknown action
     * returns an unchanged copy.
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

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Shows the last known air state before any data arrives.
        binding.vechileAirView.updateAirVisualState(currentAirVisualState)

        // repeatOnLifecycle(STARTED) starts each collector on start and cancels it on stop, so
        // none of them touches the view while the fragment is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@CarFragment.observeDoorRequests()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@CarFragment.observeWindowRequests()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@CarFragment.collectFindCar()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@CarFragment.collectAcModel()
            }
        }

        // 蓝牙按钮刷新：不绑定生命周期，一直收集
        lifecycleScope.launch {
            viewModel.refreshBlueBtns.collect {
                initBlueBtn()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeUserCarListIn(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeUserCarDetailIn(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observePermissionResponseIn(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeVehicleStateDetailIn(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeCarLocationPermissionIn(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeH5ByVinIn(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectAuthorizedCarPrDetailIn(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectMileageIntegralIn(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectNotificationMsgIn(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectUserInfoIn(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectOffAcModelIn(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectControlResultAndErrorsIn(this@CarFragment)
            }
        }
        // 预加载缓存的车辆列表
        preloadCachedVehicleList()
    }

    /**
     * Wires the top bar's add, points and vehicle-selected callbacks.
     */
    fun setupTopViewUI() {
        binding.topBar.apply {
            setOnAddClickListener {
                openAddCar()
            }
            setOnPointsClickListener {
                onPointsRulesClick()
            }
            setOnVehicleSelectedListener { position, vehicleName ->
                onVehicleSelected(position, vehicleName)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    override fun initView() {
        setupTopViewUI()
        context?.let {
            binding.refreshLayout.setRefreshHeader(LottieRefreshHeader(it))
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefreshLayout(this, it)
        }
        initZhgcFunction()
        initQtfwFunction()
        registerBluetoothStateReceiver()
        syncCurrentBluetoothAdapterState()
        BluetoothSDKManager.getInstance(requireContext()).setVehicleControlListener(object : VehicleControlListener {
            override fun successCallback(optType: Int, result: Int, message: String) {
                recordBluetoothCarControl(result, optType)
                activity?.runOnUiThread {
                    logLoadingTrace(
                        "bluetooth control success op=$optType code=$result pending=$pendingRemoteControlItem"
                    )
                    // Success highlights the matching state for door and window commands; "鸣笛闪灯"
                    // has no state.
                    val optimisticItem = remoteControlItemForBluetoothType(optType)
                    if (optimisticItem != null) {
                        applyRemoteControlSuccessVisualState(optimisticItem)
                    }
                    pendingRemoteControlItem = null
                    ToastUtil.showShort("车控成功")
                    stopAnimation(animView)
                    dismissLoading()
                }
            }

            override fun failedCallback(optType: Int, result: Int, message: String) {
                recordBluetoothCarControl(result, optType)
                activity?.runOnUiThread {
                    logLoadingTrace(
                        "bluetooth control failed op=$optType code=$result pending=$pendingRemoteControlItem message=$message"
                    )
                    pendingRemoteControlItem = null
                    ToastUtil.showShort(if (message.isNotEmpty()) message else "车控失败")
                    stopAnimation(animView)
                    dismissLoading()
                }
            }
        })
    }

    /**
     * Vehicles that are neither manufacturer 20 nor ttoo 1 switch to Bluetooth at once, start the
     * SDK and reload permission; the others first check the key status in
     * checkBluetoothKeyStatusBeforeSwitch.
     */
    fun onBlueToothBtnClicked() {
        logLoadingTrace(
            "onBlueToothBtnClicked manufacturer=${energyParameter.manufacturer} ttoo=$ttoo isAnimating=$isAnimating pending=$pendingRemoteControlItem"
        )
        userExplicitlySelectedWifiMode = false
        BluetoothSDKManager.getInstance(requireContext()).setConnectionNotifyEnabled(true)
        if (energyParameter.manufacturer != 20 && ttoo != 1)
        {
            binding.vechileControlView.switchToBluetoothMode()
            userSelectedBluetoothMode = true
            logLoadingTrace(
                "bluetooth mode switched without pre-connect scan manufacturer=${energyParameter.manufacturer} ttoo=$ttoo"
            )
            greatWallBlueControl.ensureDigitalKeySdkInitialized {
                onBluetoothKeySdkReady(this)
            }
            viewModel.getCarRemotePermission(carId = energyParameter.carId, true)
            stopAnimation(animView)

        } else {
            checkBluetoothKeyStatusBeforeSwitch()
        }


    }

    @RequiresApi(Build.VERSION_CODES.S)
    override fun initEvent() {
        // Wires the panel callbacks, starts the first data load when logged in, and builds the
        // three menu adapters over list objects this fragment later edits in place.
        super.initEvent()
        binding.vechileToolView.onToolItemClickListener = { item, viewHolder ->
            onToolItemClick(this, item, viewHolder)
        }

        binding.vechileControlView.onRemoteControlBluetoothItemClickListener = { item, viewHolder ->
            onBluetoothItemClick(this, item, viewHolder)
        }
        binding.vechileControlView.onRemoteControlItemClickListener = { item, viewHolder ->
            onWifiItemClick(this, item, viewHolder)
        }

        binding.vechileControlView.onWifiClickListener = {
            onWifiModeClick(this)
        }

        binding.vechileControlView.onBluetoothClickListener = {
            onBluetoothModeClick(this)
        }

        BluetoothSDKManager.getInstance(requireContext())
            .setConnectionStateListener { connected ->
                onBluetoothConnectionChanged(connected)
            }

        binding.tvClickToReceive.setOnClickListener { view ->
            onMileageIntegralClick(this, view)
        }
        binding.vechileCommonView.setOnEditClickListener {
            onMenuEditClick(this)
        }
        binding.vechileAirView.setOnLocationClickListener {
            openVehicleMonitor(this)
        }
        binding.vechileAirView.setOnDefrostClickListener {
            onDefrostClick(this)
        }
        binding.vechileAirView.setOnHotClickListener {
            onHotClick(this)
        }
        binding.vechileAirView.setOnColdClickListener {
            onColdClick(this)
        }
        binding.vechileAirView.setOnOffClickListener {
            onOffClick(this)
        }

        binding.driveImgView.setOnClickListener { view ->
            onVehicleStateDetailClick(this, view)
        }

        if (UserCommon.getToken().isNotEmpty()) {
            viewModel.getUserCarList()
            viewModel.getUserInfo()
        }

        // The top adapter passes titles to pushFunction, while the middle and bottom adapters pass
        // ids; pushFunction accepts both.
        val topAdapter = FunctionAdapter(topMenuList, false, object : FunctionAdapter.EditListener {
            override fun ItemClick(item: MenuItem?) {
                pushFunction(item?.title ?: "")

            }
            override fun changeItem(menuItem: MenuItem, position: Int) {
                pushFunction(menuItem.title ?: "")
            }
        })
        functionAdapterTop = topAdapter
        binding.vechileCommonView.setAdapter(topAdapter)

        val zhgcAdapter = FunctionAdapter(firstMenuList, false, object : FunctionAdapter.EditListener {
            override fun ItemClick(item: MenuItem?) {
                pushFunction(item?.id ?: "")

            }
            override fun changeItem(menuItem: MenuItem, position: Int) {

            }
        })
        functionAdapterZhgc = zhgcAdapter
        binding.vechileWisdomView.setAdapter(zhgcAdapter)

        val qtfwAdapter = FunctionAdapter(secondMenuList, false, object : FunctionAdapter.EditListener {
            override fun ItemClick(item: MenuItem?) {
                pushFunction(item?.id ?: "")

            }
            override fun changeItem(menuItem: MenuItem, position: Int) {

            }
        })
        functionAdapterQtfw = qtfwAdapter
        binding.vechileOtherView.setAdapter(qtfwAdapter)
    }

    /**
     * Requests location authorisation for the current user and carVin.
     */
    fun setAuthorizeViehcleLocationPermission() {

        viewModel.requestAuthorizeViehcleLocationPermission(
            UserCommon.getUserId(),
            carVin
        )
    }

    /**
     * Detaches callbacks first: receiver, dialogs and sheet before super, then SDK listeners,
     * delayed jobs, polling and the control helpers. requireContext still works after
     * super.onDestroyView because the fragment is still attached at that point.
     */
    override fun onDestroyView() {
        unregisterBluetoothStateReceiver()
        isCheckingManufacturer20KeyStatus = false
        bluetoothKeyActivationDialog?.dismiss()
        bluetoothKeyActivationDialog = null
        pairingCodeBottomSheet?.dismissAllowingStateLoss()
        pairingCodeBottomSheet = null
        super.onDestroyView()
        BluetoothSDKManager.getInstance(requireContext()).setPairCodeListener(null)
        BluetoothSDKManager.getInstance(requireContext()).setConnectionStateListener(null)
        auxiliaryLoadJob?.cancel()
        auxiliaryLoadJob = null
        viewModel.stopCarStateDetailPolling()
        greatWallBlueControl.clearPendingActions()
        pkiControl.clearAll()
        backPressedCallback?.remove()
    }

    override fun onPause() {
        super.onPause()
        // Back handling is off while paused and turned on again in onResume.
        backPressedCallback?.isEnabled = false
    }

    /**
     * Reloads menus, registers the pair-code listener again and replays the adapter state on each
     * return. Logged-out users see the air view as OFF without overwriting stored states.
     */
    override fun onResume() {
        super.onResume()
        backPressedCallback?.isEnabled = true
        initTopFunction()
        registerCarPairCodeListener()
        syncCurrentBluetoothAdapterState()

        if (UserCommon.getToken().isEmpty()) {
            updateCurrentAirVisualState(AirVisualState.OFF, false)
        }

        showLocationText()
    }

    /**
     * null means authorisation is unknown and shows no address; true shows the location text
     * unless it is empty or "[]"; false shows the no-permission text.
     */
    fun showLocationText() {
        val locationPermissionState = isLocationInTheValidity
        if (locationPermissionState == null) {
            binding.vechileAirView.setCarAddress("")
        } else if (locationPermissionState == true) {
            if (location.toString().isEmpty() || location.toString() == "[]") {
                binding.vechileAirView.setCarAddress("")
            } else {
                binding.vechileAirView.setCarAddress((location ?: "") as String)
            }
        } else {
            binding.vechileAirView.setCarAddressNoPermission()
        }
    }

    fun showEditDialog() {
        // The entered password goes to viewModel.remoteOpcode through submitControlPassword.
        ControlPasswordBottomDialog.Builder(requireContext())
            .setPositiveButton("确定") {
                submitControlPassword(this, it)
            }
            .setNegativeButton("取消") {
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /**
     * 显示权限不足弹窗
     */
    fun showPermissionDeniedDialog(message: String) {
        CustomCenterDialog.Builder(this.requireContext())
            .setTitle("权限不足")
            .setMessage(message)
            .setPositiveButton("去设置") {
                openAppDetailsSettings(this)
            }
            .setNegativeButton("取消") {
                Log.d("CarStateFragment", "权限不足弹窗取消")
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentCarBinding {
        return FragmentCarBinding.inflate(inflater, group, false)
    }

    /**
     * Resets the spinner's rotation so the next animation starts from 0, and accepts a null view
     * when nothing was spinning.
     */
    fun stopAnimation(view: View?) {
        logLoadingTrace(
            "stopAnimation view=${view?.hashCode()} pending=$pendingRemoteControlItem isAnimating=$isAnimating modeBluetooth=${binding.vechileControlView.isBluetoothMode()}"
        )
        pendingRemoteControlItem = null
        binding.vechileControlView.setLoadingItem(null)
        view?.animate()?.cancel()
        view?.visibility = View.GONE
        view?.rotation = 0.0f

        isAnimating = false
    }

    // 控车密码编辑弹框确认：提交新的控车密码
    private fun submitControlPassword(fragment: CarFragment, password: String) {
        fragment.viewModel.remoteOpcode(password)
    }

    // 权限不足弹框"去设置"：打开本应用的系统设置详情页
    private fun openAppDetailsSettings(fragment: CarFragment) {
        val intent =
            Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // Does nothing when the fragment has no activity.
        intent.data = Uri.fromParts("package", fragment.activity?.packageName, null)
        fragment.activity?.startActivity(intent)
    }

    // 蓝牙模式切换后数字钥匙 SDK 就绪：刷新蓝牙按钮状态
    private fun onBluetoothKeySdkReady(fragment: CarFragment) {
        fragment.refreshBluetoothButton()
    }

    // 蓝牙按钮刷新信号：按已缓存的远控权限重新生成控车按钮
    private suspend fun initBlueBtn() {
        PermissionGrantCollector(this).emit(true)
    }

    // initData 中每个数据流各在一个生命周期协程里收集
    private suspend fun observeUserCarListIn(fragment: CarFragment) {
        fragment.observeUserCarList()
    }

    private suspend fun observeUserCarDetailIn(fragment: CarFragment) {
        fragment.observeUserCarDetail()
    }

    private suspend fun observePermissionResponseIn(fragment: CarFragment) {
        fragment.observePermissionResponse()
    }

    private suspend fun observeVehicleStateDetailIn(fragment: CarFragment) {
        fragment.observeVehicleStateDetail()
    }

    private suspend fun observeCarLocationPermissionIn(fragment: CarFragment) {
        fragment.observeCarLocationPermission()
    }

    private suspend fun observeH5ByVinIn(fragment: CarFragment) {
        fragment.observeH5ByVin()
    }

    private suspend fun collectAuthorizedCarPrDetailIn(fragment: CarFragment) {
        fragment.collectAuthorizedCarPrDetail()
    }

    private suspend fun collectMileageIntegralIn(fragment: CarFragment) {
        // coroutineScope runs both collectors at once and is cancelled with its lifecycle block,
        // so both stop together.
        coroutineScope {
            launch { fragment.collectMileageIntegralStatus() }
            launch { fragment.collectAddMileageIntegralResult() }
        }
    }

    private suspend fun collectNotificationMsgIn(fragment: CarFragment) {
        // Passes the view lifecycle scope to collectNotificationMsg.
        fragment.collectNotificationMsg(fragment.viewLifecycleOwner.lifecycleScope)
    }

    private suspend fun collectUserInfoIn(fragment: CarFragment) {
        fragment.collectUserInfo()
    }

    private suspend fun collectOffAcModelIn(fragment: CarFragment) {
        fragment.collectOffAcModel()
    }

    private suspend fun collectControlResultAndErrorsIn(fragment: CarFragment) {
        // Same pairing: control results and request errors are collected side by side and stop
        // together.
        coroutineScope {
            launch { fragment.collectControlResult() }
            launch { fragment.collectRequestError() }
        }
    }
}
