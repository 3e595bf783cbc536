/*
 * Handles the final code of a remote control request. Code "200" applies the pending air-control
 * and remote-control visual states and shows a success toast, while any other code shows a failure
 * toast. In both cases the pending actions are cleared, the animation and loading indicator are
 * stopped, and the result is consumed on the view model.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.FlowCollector

internal class WifiControlResultCollector(
        private val fragment: CarFragment
) : FlowCollector<String?> {
        override suspend fun emit(code: String?) {
                code?.let { safeCode ->
                        fragment.logLoadingTrace("wifi control result code=$safeCode pending=${fragment.pendingRemoteControlItem}")
                        // The code is compared as a string, so only the exact text "200" counts as
                        // success.
                        if (safeCode == "200") {
                                val pendingAction = fragment.pendingAirControlAction
                                if (pendingAction != null) {
                                        fragment.applyAirControlVisualState(pendingAction)
                                }
                                val pendingRemote = fragment.pendingRemoteControlItem
                                if (pendingRemote != null) {
                                        fragment.applyRemoteControlSuccessVisualState(pendingRemote)
                                }
                                ToastUtil.showShort("车控成功")
                        } else {
                                ToastUtil.showShort("车控失败")
                        }
                        // Clearing comes after the visual updates, which read these pending values
                        // first.
                        fragment.pendingAirControlAction = null
                        fragment.pendingRemoteControlItem = null
                        fragment.stopAnimation(fragment.animView)
                        fragment.dismissLoading()
                        fragment.viewModel.consumeControlResult()
                }
        }
}
