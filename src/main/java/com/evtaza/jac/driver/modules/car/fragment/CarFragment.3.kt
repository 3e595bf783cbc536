package com.evtaza.jac.driver.modules.car.fragment

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentCarBinding
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.modules.car.activity.KTVehicleStateDetailActivity
import com.evtaza.jac.driver.modules.car.activity.MenuEditActivity
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView
import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.Job

@NBSInstrumented
@StabilityInferred(parameters = 0)
class CarFragment : BaseFragment<FragmentCarBinding>() {
    companion object {
        private const val TAG = "CarFragment"
        /**
         * Reconnect delays in milliseconds, growing from 600 ms to 3 s across three entries.
         */
        val BLUETOOTH_RECONNECT_DELAYS_MS = longArrayOf(600L, 1500L, 3000L)
    }

    /**
     * Each action carries the visual state the air view shows for it.
     */
    enum class AirControlAction(val visualState: VechileAirView.AirVisualState) {
        DEFROST(VechileAirView.AirVisualState.DEFROST),
        HOT(VechileAirView.AirVisualState.HOT),
        COLD(VechileAirView.AirVisualState.COLD),
        OFF(VechileAirView.AirVisualState.OFF)
    }

    private var gatewayType = 0

    // 定位相关
    private var location: Any? = null

    // 动画相关
    private var isAnimating = false
    private var animView: ImageView? = null

    private var carVin: String = "" // 添加一个成员变量来存储 carVin
    private var opcodeStatus: String = ""
    private val energyParameter = EnergyH5Parameter()
    private var currentCardType = 0
    private var ttoo = 0
    private var userExplicitlySelectedWifiMode = false
    private var userSelectedBluetoothMode = false
    private var bluetoothConnectionSynced = false
    private var pendingRemoteControlItem: String? = null
    private var pendingAirControlAction: AirControlAction? = null
    private var reconnectBluetoothWhenEnabled = false
    private var bluetoothReconnectJob: Job? = null
    private var bluetoothReconnectAttempt = 0

    /**
     * Bails out when the fragment is detached or has no view, because binding is touched. The
     * state change is posted to the UI thread. A successful sync also ends any reconnect cycle by
     * resetting the attempt count and cancelling the pending job.
     */
    private fun onBluetoothConnectionChanged(synced: Boolean) {
        if (!isAdded) return
        view ?: return
        requireActivity().runOnUiThread {
            bluetoothConnectionSynced = synced
            if (synced) {
                // Captured before the flag is cleared below. Bluetooth control mode comes back
                // only if an adapter-off event armed a reconnect and the user has not explicitly
                // picked Wi-Fi since.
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

    private fun onWifiModeClick(fragment: CarFragment) {
        fragment.logLoadingTrace("wifi mode click isAnimating=${fragment.isAnimating} pending=${fragment.pendingRemoteControlItem}")
        // Setting this stops a later reconnect from restoring Bluetooth control mode in
        // onBluetoothConnectionChanged. Connection notifications are also turned off before
        // leaving Bluetooth mode.
        fragment.userExplicitlySelectedWifiMode = true
        BluetoothSDKManager.getInstance(fragment.requireContext()).setConnectionNotifyEnabled(false)
        fragment.clearBluetoothReconnectOnEnabled()
        fragment.restoreVehicleControlModeAfterBluetoothBlocked()
        fragment.stopAnimation(fragment.animView)
    }

    private fun onBluetoothModeClick(fragment: CarFragment) {
        fragment.logLoadingTrace("bluetooth mode click isAnimating=${fragment.isAnimating} pending=${fragment.pendingRemoteControlItem}")
        // The same action is passed as the permission callback. The direct call below runs only
        // when the permission check already passes.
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

    private fun onWifiItemClick(fragment: CarFragment, item: String, holder: BaseViewHolder) {
        if (fragment.isAnimating) return
        // With opcodeStatus "0", a control password is required first. When no attempts remain,
        // the limit dialog is shown instead and nothing is sent.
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
                // STATE_ON only schedules a reconnect when shouldReconnectBluetoothKey agrees.
                // Otherwise the adapter state is forwarded and nothing else happens.
                if (shouldReconnectBluetoothKey()) {
                    scheduleBluetoothReconnect(true)
                } else {
                    Log.d(TAG, "skip bluetooth reconnect on STATE_ON")
                }
            }
            // TURNING_OFF is handled like OFF, so the icon and mode are dropped before the adapter
            // finishes shutting down.
            BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                Log.d(
                    TAG,
                    "bluetooth adapter off state=$state reconnect=$reconnectBluetoothWhenEnabled viewBlue=${binding.vechileControlView.userSelectedBluetoothMode} userBlue=$userSelectedBluetoothMode explicitWifi=$userExplicitlySelectedWifiMode"
                )
                bluetoothConnectionSynced = false
                // Resets the attempt count so a later reconnect cycle starts counting from zero.
                bluetoothReconnectAttempt = 0
                // Any of the three Bluetooth-mode signals arms the reconnect. Once armed, the flag
                // stays set until a sync clears it.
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

    private fun handleBluetoothDeviceAclDisconnected(intent: Intent) {
        // Events for other Bluetooth devices are ignored. Only the current vehicle's disconnect
        // clears the synced flag and icon.
        if (!isCurrentVehicleBluetoothDevice(intent)) return
        bluetoothConnectionSynced = false
        binding.vechileControlView.setBluetoothIconStatus(false)
    }

    private fun handlePkiRemoteControl(vin: String, command: String) {
        // On success, the display state of the pending control item is applied. On failure, the
        // pending item is dropped so it is not applied later.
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

    private fun hasWindowStateData(data: KTVehicleStateDetailData): Boolean {
        // Both the left and right window states must be known binary values. One unknown side
        // counts as no window data.
        return isKnownBinaryState(data.lWindowState) && isKnownBinaryState(data.rWindowState)
    }

    private fun onMileageIntegralClick(fragment: CarFragment, v: View) {
        val mid = UserCommon.userId
        val vin = fragment.carVin
        val gid = fragment.energyParameter.carId

        // gid is nullable, and all three ids must be non-empty before the request is made.
        // Otherwise only a toast is shown.
        if (mid.isNotEmpty() && vin.isNotEmpty() && gid?.isNotEmpty() == true) {
            val mileage = fragment.currentMileageParam()
            val points = fragment.currentPointsParam()
            fragment.viewModel.addMileageIntegral(
                mid, vin, gid, mileage, points
            )
        } else {
            ToastUtil.showShort("参数不完整")
        }
    }

    private fun onMenuEditClick(fragment: CarFragment) {
        val intent = Intent(fragment.requireContext(), MenuEditActivity::class.java)
        // MenuEditActivity receives the current card type under "extra_card_type".
        intent.putExtras(bundleOf("extra_card_type" to fragment.currentCardType))
        fragment.startActivity(intent)
    }

    private fun onDefrostClick(fragment: CarFragment) {
        // The pending action is recorded before the VIN lookup and cleared again when there is no
        // VIN, so no stale air state remains.
        fragment.pendingAirControlAction = AirControlAction.DEFROST
        val vin = fragment.getCurrentControlVinOrStop() ?: run {
            fragment.pendingAirControlAction = null
            return
        }
        // Gateway type 0 sends the request straight through acModel with a mode string: "2" here,
        // "1" for hot, "0" for cold. Other gateways go through the password gate first.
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
                    fragment.showInputControlPwdDialog { initEventOnDefrostClickEvent(fragment, vin) }
                } else {
                    fragment.showPwdLimitDlg()
                }
            } else {
                initEventOnDefrostClickEvent(fragment, vin)
            }
        }
    }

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
                    fragment.showInputControlPwdDialog { initEventOnHotClickEvent(fragment, vin) }
                } else {
                    fragment.showPwdLimitDlg()
                }
            } else {
                initEventOnHotClickEvent(fragment, vin)
            }
        }
    }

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
                    fragment.showInputControlPwdDialog { initEventOnColdClickEvent(fragment, vin) }
                } else {
                    fragment.showPwdLimitDlg()
                }
            } else {
                initEventOnColdClickEvent(fragment, vin)
            }
        }
    }

    private fun onOffClick(fragment: CarFragment) {
        fragment.pendingAirControlAction = AirControlAction.OFF
        val vin = fragment.getCurrentControlVinOrStop() ?: run {
            fragment.pendingAirControlAction = null
            return
        }
        // Turning off uses offAcModel rather than acModel with a mode string.
        if (fragment.gatewayType == 0) {
            fragment.showLoading()
            fragment.viewModel.offAcModel(fragment.ttoo, fragment.location, vin)
        } else {
            if (fragment.opcodeStatus == "0") {
                if (fragment.remainTimes > 0) {
                    fragment.showInputControlPwdDialog { initEventOnOffClickEvent(fragment, vin) }
                } else {
                    fragment.showPwdLimitDlg()
                }
            } else {
                initEventOnOffClickEvent(fragment, vin)
            }
        }
    }
    private fun onVehicleStateDetailClick(fragment: CarFragment, v: View) {
        val context = fragment.requireContext()
        val vin = fragment.carVin
        val gatewayType = fragment.gatewayType
        KTVehicleStateDetailActivity.start(context, vin, gatewayType)
    }
}
