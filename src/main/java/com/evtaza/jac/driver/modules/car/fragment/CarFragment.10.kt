/*
 * Wires the car screen's data observers when initData runs. It first applies the stored air visual
 * state. It then launches coroutines that collect view-model flows while the fragment is at least
 * STARTED. When the Bluetooth device list grows, it either starts silent connects or shows the
 * scan dialog. A login-setting emission re-shows the current DTC fault code. The Bluetooth button
 * flow is collected without a lifecycle bound, and initDataBlock8 through initDataBlock19 each run
 * in their own coroutine. The cached vehicle list is preloaded at the end.
 */
package com.evtaza.jac.driver.modules.car.fragment

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentCarBinding
import com.evtaza.jac.driver.modules.car.fragment.view.VechileAirView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch

@NBSInstrumented
class CarFragment : BaseFragment<FragmentCarBinding>() {
    /**
     * Starts as ON and is pushed to the air view as the first step of initData.
     */
    private var currentAirVisualState: VechileAirView.AirVisualState = VechileAirView.AirVisualState.ON

    @SuppressLint("SetTextI18n")
    override fun initData() {
        binding.vechileAirView.updateAirVisualState(currentAirVisualState)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 仅在发现新设备时打开弹窗
                var lastDeviceCount: Int? = null
                viewModel.refreshBlueDevices.collect { devices ->
                    Log.d(TAG, "Blue device list update: ${devices.size}")
                    val previousCount = lastDeviceCount
                    // For example, a previous count of 2 and a new list of 3 passes this check.
                    // Lists going from 3 to 3, or from 3 to 1, are skipped.
                    if (previousCount != null && devices.size > previousCount && devices.isNotEmpty()) {
                        if (scanDeviceDialog.isAdded && scanDeviceDialog.requireContext() != null) {
                            // dismissNow removes the dialog synchronously, so the isAdded check
                            // below sees it as gone and can show it again with the fresh list.
                            scanDeviceDialog.dismissNow()
                        }
                        preloadCachedVehicleList()
                        // A non-null pendingAutoConnectMac selects silent connects instead of the
                        // dialog. The dialog is opened only if it is not already added.
                        if (pendingAutoConnectMac != null) {
                            // 试连流程
                            attemptSilentConnects()
                        } else {
                            // 用户主动扫描
                            if (!scanDeviceDialog.isAdded) {
                                scanDeviceDialog.showBleDeviceList(requireActivity())
                            }
                        }
                    }
                    // Updated after every emission, including shrinking lists, so the baseline
                    // follows drops. A sequence of 3, then 1, then 2 opens on the 2.
                    lastDeviceCount = devices.size
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                torqueViewModel.loginSettingState.collect {
                    // Ignores null states, and ignores emissions when no current fault code is
                    // held. Otherwise the single code is wrapped in a new set.
                    if (it == null || currentDTCFaultCode.isEmpty()) {
                        return@collect
                    }
                    showSingleDTCInfo(false, mutableSetOf(currentDTCFaultCode))
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        // 蓝牙按钮刷新：不绑定生命周期，一直收集
        lifecycleScope.launch {
            // Keeps running while the fragment is stopped until lifecycleScope is cancelled, so
            // initBlueBtn can run in the background.
            viewModel.refreshBlueBtns.collect {
                initBlueBtn()
            }
        }

        // Each block gets its own coroutine because a block that suspends while collecting would
        // stall any block after it in the same coroutine. Each one is cancelled on STOP and
        // restarted on START.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataBlock8(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataBlock9(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataBlock10(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataBlock11(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataBlock12(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataBlock13(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataBlock14(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataBlock15(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataBlock16(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataBlock17(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataBlock18(this@CarFragment)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataBlock19(this@CarFragment)
            }
        }
        // 预加载缓存的车辆列表
        preloadCachedVehicleList()
    }

}
