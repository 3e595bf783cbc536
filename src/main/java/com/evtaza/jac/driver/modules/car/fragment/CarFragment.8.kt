package com.evtaza.jac.driver.modules.car.fragment

import android.os.Build
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentCarBinding
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse
import com.evtaza.jac.driver.utils.BinaryUtil
import com.evtaza.jac.driver.utils.ControlVehicleApiEnum
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class CarFragment : BaseFragment<FragmentCarBinding>() {

    private val testList = mutableListOf<String>()
    private val energyParameter = EnergyH5Parameter()
    private var type: Int = 0
    private var msgType: Int = 0
    private var ttoo: Int = 0
    private var jurisdiction: List<String>? = null
    private var isAnimating = false
    private var authorizationCarPromise: CarControlDetailResponse? = null
    private var isAllshow = false
    internal var animView: ImageView? = null
    internal var pendingRemoteControlItem: String? = null
    /**
     * 1000 ms × 60 = 60 000 ms, which is one minute.
     */
    private val VEHICLE_CONTROL_TIMEOUT = 1000L * 60
    private var userSelectedBluetoothMode = false
    private var userExplicitlySelectedWifiMode = false
    private var tempAuthorizationCarPromise: MutableMap<String, CarControlDetailResponse> = mutableMapOf()
    lateinit var carVin: String
    private lateinit var action: String

    /**
     * Chooses Bluetooth or Wi-Fi control and fills testList with item labels from the permission
     * flags. A ttoo of 1 or manufacturer 20 each take a separate early-return path. Items are
     * appended to testList, which is not cleared here.
     */
    fun showWifiOrBlueToothControl(response: CarRemotePermissionResponse) {
        val isAuthorizedCar = isAuthorizedCar(currentCarVin)

        // 保存用户模式选择，避免在授权或状态更新时丢失
        val savedUserSelectedBluetoothMode = binding.vechileControlView.userSelectedBluetoothMode
        // An explicit Wi-Fi choice overrides a Bluetooth selection saved in the view, so a later
        // refresh does not switch back to Bluetooth.
        userSelectedBluetoothMode = savedUserSelectedBluetoothMode && !userExplicitlySelectedWifiMode

        // This path and the manufacturer-20 path both return early and skip the per-flag
        // permission checks below.
        if (response.ttoo.toString() == "1") {
            // 判断是否有权限
            val hasAll = jurisdiction != null

            // 始终显示车辆控制面板
            setVehicleControlPanelVisibility(true)

            if (userSelectedBluetoothMode) {
                // 优先使用保存的用户选择（蓝牙模式）
                binding.vechileControlView.switchToBluetoothMode()
                binding.vechileControlView.updateButtonsForBluetoothMode(true, hasAll)
                testList.add("车门解锁")
                testList.add("车门闭锁")
                testList.add("鸣笛闪灯")
                testList.add("一键开窗")
                testList.add("一键关窗")
            } else if (hasAll) {
                // 用户没有选择蓝牙模式，使用远程权限信息且有权限
                binding.vechileControlView.updateButtonsForWifiMode(true, true)
                binding.vechileControlView.setShowBluetoothMode(false)
                // hasAll only checks that jurisdiction is non-null, so an empty list still takes
                // this branch and adds no items. Only codes "1", "3" and "6" add entries, and a
                // repeated code adds its entries again.
                jurisdiction?.let { list ->
                    for (i in list.indices) {
                        when {
                            list[i] == "1" -> {
                                testList.add("鸣笛闪灯")
                            }

                            list[i] == "3" -> {
                                testList.add("车门解锁")
                                testList.add("车门闭锁")
                            }

                            list[i] == "6" -> {
                                testList.add("一键开窗")
                                testList.add("一键关窗")
                            }
                        }
                    }
                }
            } else if (!userExplicitlySelectedWifiMode) {
                // 用户未明确选择 Wi-Fi 模式时，默认使用蓝牙模式
                binding.vechileControlView.updateButtonsForBluetoothMode(true, false)
                binding.vechileControlView.setShowBluetoothMode(true)
                testList.add("车门解锁")
                testList.add("车门闭锁")
                testList.add("鸣笛闪灯")
                testList.add("一键开窗")
                testList.add("一键关窗")
            }
            // 设置远程控制数据
            binding.vechileControlView.setRemoteControlData(testList)
            return
        }

        // Same three-way mode choice as the ttoo branch. Here hasAll means any of remoteLock,
        // remoteWindow or findCar is "0".
        if (energyParameter.manufacturer.toString() == "20") {
            val hasAll =
                !(response.remoteLock.toString() != "0" && response.remoteWindow.toString() != "0" && response.findCar.toString() != "0")

            // 始终显示车辆控制面板
            setVehicleControlPanelVisibility(true)

            if (userSelectedBluetoothMode) {
                // 优先使用保存的用户选择（蓝牙模式）
                binding.vechileControlView.switchToBluetoothMode()
                binding.vechileControlView.updateButtonsForBluetoothMode(true, hasAll)
                testList.add("车门解锁")
                testList.add("车门闭锁")
                testList.add("鸣笛闪灯")
                testList.add("一键开窗")
                testList.add("一键关窗")
            } else if (hasAll) {
                // 用户没有选择蓝牙模式，使用远程权限信息且有权限
                binding.vechileControlView.updateButtonsForWifiMode(true, true)
                binding.vechileControlView.setShowBluetoothMode(false)
                // Each remote flag unlocks a pair of items, except findCar, which adds one.
                if (response.remoteLock.toString() == "0") {
                    testList.add("车门解锁")
                    testList.add("车门闭锁")
                }
                if (response.remoteWindow.toString() == "0") {
                    testList.add("一键开窗")
                    testList.add("一键关窗")
                }
                if (response.findCar.toString() == "0") {
                    testList.add("鸣笛闪灯")
                }
            } else if (!userExplicitlySelectedWifiMode) {
                // 用户未明确选择 Wi-Fi 模式时，默认使用蓝牙模式
                binding.vechileControlView.updateButtonsForBluetoothMode(true, false)
                binding.vechileControlView.setShowBluetoothMode(true)
                testList.add("车门解锁")
                testList.add("车门闭锁")
                testList.add("鸣笛闪灯")
                testList.add("一键开窗")
                testList.add("一键关窗")
            }

            binding.vechileControlView.setRemoteControlData(testList)
            // Only the manufacturer-20 path calls wcSdkInit, and it does so after the list is
            // handed to the view.
            wcSdkInit()
            return
        }

        // A flag counts as granted only when its string form is "0". On an authorized car a null
        // authorizationCarPromise gives "null" from toString(), so its unlocking and locking flags
        // count as denied and only the remote flags can show the panel.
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
            // The list is emptied before the panel is hidden, so no stale items remain if it is
            // shown again.
            setVehicleControlPanelVisibility(false)
            return
        }

        // The location card is shown only on the general permission path, not on the ttoo or
        // manufacturer-20 paths.
        binding.vechileAirView.showLocationCard()
        // 始终显示车辆控制面板
        setVehicleControlPanelVisibility(true)

        // 根据权限确定是否显示控制选项
        val hasBluetoothPermission: Boolean = if (isAuthorizedCar) {
            // 尝试使用类变量，如果为null则尝试从tempAuthorizationCarPromise获取
            if (authorizationCarPromise == null) {
                // Falls back to the entry cached for carVin. carVin is lateinit, so reading it
                // before it is assigned throws UninitializedPropertyAccessException. isAllshow
                // above was computed before this fallback.
                authorizationCarPromise = tempAuthorizationCarPromise[carVin]
            }
            authorizationCarPromise?.locking.toString() == "0" ||
                    authorizationCarPromise?.unlocking.toString() == "0"
        } else {
            response.unlocking.toString() == "0" || response.locking.toString() == "0" ||
                    response.searchCar.toString() == "0" || response.openWindow.toString() == "0"
        }

        // True when at least one of remoteLock, remoteWindow and findCar is "0". For example
        // remoteLock "1", remoteWindow "0", findCar "1" gives true.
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

        // Bluetooth is used only with Bluetooth permission, and then only if the user picked it or
        // Wi-Fi is not allowed. With both permissions and no user pick, Wi-Fi wins.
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
                    // In Bluetooth mode an authorized car only gets door unlock and lock, never
                    // window or find-car items.
                    if (authorizationCarPromise?.unlocking.toString() == "0") {
                        testList.add("车门解锁")
                    }
                    if (authorizationCarPromise?.locking.toString() == "0") {
                        testList.add("车门闭锁")
                    }
                } else {
                    if (response.unlocking.toString() == "0") {
                        testList.add("车门解锁")
                    }
                    if (response.locking.toString() == "0") {
                        testList.add("车门闭锁")
                    }
                    if (response.openWindow.toString() == "0") {
                        testList.add("一键开窗")
                    }
                    if (response.closeWindow.toString() == "0") {
                        testList.add("一键关窗")
                    }
                    if (response.searchCar.toString() == "0") {
                        testList.add("鸣笛闪灯")
                    }
                }
            } else {
                // Wi-Fi模式
                if (response.remoteLock.toString() == "0") {
                    // In Wi-Fi mode remoteLock covers both door items and remoteWindow covers both
                    // window items.
                    testList.add("车门解锁")
                    testList.add("车门闭锁")
                }
                if (response.remoteWindow.toString() == "0") {
                    testList.add("一键开窗")
                    testList.add("一键关窗")
                }
                if (response.findCar.toString() == "0") {
                    testList.add("鸣笛闪灯")
                }
            }
        }

        // 设置列表数据
        binding.vechileControlView.setRemoteControlData(testList)
    }

    /**
     * 启动加载动画后，通过蓝牙 SDK 或 greatWallBlueControl 发送控车指令。
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun startAnimationAndAction(item: String, holder: BaseViewHolder) {
        logLoadingTrace(
            "start bluetooth action item=$item holderPos=${holder.adapterPosition} " +
                    "modeBluetooth=${binding.vechileControlView.isBluetoothMode()} " +
                    "manufacturer=${energyParameter.manufacturer} ttoo=$ttoo"
        )
        // isAnimating is set before any command goes out, so startBluetoothRemoteControl drops
        // repeat taps while this one is in flight.
        isAnimating = true
        pendingRemoteControlItem = item
        startLoadingAnimation(holder)

        greatWallBlueControl.setAnimView(
            animView
        )
        // Only these cars use BluetoothSDKManager. Every call uses the one-minute
        // VEHICLE_CONTROL_TIMEOUT and UserCommon.carVin, not the carVin field.
        if (ttoo == 1 || energyParameter.manufacturer == 20) {
            when (item) {
                "车门解锁" -> {
                    BluetoothSDKManager.getInstance(requireContext()).startVehicleControl(
                        BinaryUtil.createReleaseControl().first,
                        BinaryUtil.createReleaseControl().second,
                        VEHICLE_CONTROL_TIMEOUT, ControlVehicleApiEnum.UNLOCK.type,
                        UserCommon.carVin
                    )
                }

                "车门闭锁" -> {
                    BluetoothSDKManager.getInstance(requireContext()).startVehicleControl(
                        BinaryUtil.createOpenControl().first,
                        BinaryUtil.createOpenControl().second,
                        VEHICLE_CONTROL_TIMEOUT, ControlVehicleApiEnum.LOCK.type,
                        UserCommon.carVin
                    )
                }

                "一键开窗" -> {
                    BluetoothSDKManager.getInstance(requireContext()).startVehicleControl(
                        BinaryUtil.createUnlockControl().first,
                        BinaryUtil.createUnlockControl().second,
                        VEHICLE_CONTROL_TIMEOUT, ControlVehicleApiEnum.WINDOW_UNLOCK.type
                        , UserCommon.carVin
                    )
                }

                "一键关窗" -> {
                    BluetoothSDKManager.getInstance(requireContext()).startVehicleControl(
                        BinaryUtil.createLockControl().first,
                        BinaryUtil.createLockControl().second,
                        VEHICLE_CONTROL_TIMEOUT, ControlVehicleApiEnum.WINDOW_LOCK.type
                        , UserCommon.carVin
                    )
                }

                "鸣笛闪灯" -> {
                    BluetoothSDKManager.getInstance(requireContext()).startVehicleControl(
                        BinaryUtil.createOffControl().first,
                        BinaryUtil.createOffControl().second,
                        VEHICLE_CONTROL_TIMEOUT, ControlVehicleApiEnum.FIND_CAR.type, UserCommon.carVin
                    )
                }
            }
        } else {
            // greatWallBlueControl handles only door unlock and lock. Any other item reaches no
            // command, though isAnimating and the loading animation were already started above.
            logLoadingTrace("bluetooth action use greatWallBlueControl item=$item clear adapter loading")
            // This path clears the pending item and the adapter loading marker at once, so nothing
            // here waits on pendingRemoteControlItem.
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
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun startAnimationAndActionWifi(item: String, holder: BaseViewHolder) {
        logLoadingTrace(
            "start wifi action item=$item holderPos=${holder.adapterPosition} " +
                    "modeBluetooth=${binding.vechileControlView.isBluetoothMode()}"
        )
        pendingRemoteControlItem = item
        isAnimating = true
        startLoadingAnimation(holder)
        // msgType is 2100 for doors, 2101 for windows and 2102 for find-car, and type picks the
        // action. Both are assigned before the request call. An item not listed here starts the
        // animation but sends nothing.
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
        // Checked first, so a tap during a running command is dropped before the adapter or SDK is
        // touched.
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
        // The command runs only from this callback, after SDK setup has finished.
        ensureDigitalKeySdkInitialized {
            logLoadingTrace("bluetooth item sdk initialized item=$item")
            startAnimationAndAction(item, holder)
        }
    }
}
