/*
 * On a non-null request error, drops both pending control actions, stops the animation and loading
 * indicator, then consumes the error on the view model.
 */
package com.evtaza.jac.driver.modules.car.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class RequestErrorCollector(
        private val fragment: CarFragment
) : FlowCollector<String?> {
        override suspend fun emit(error: String?) {
                // A null error is ignored and no pending state is reset.
                error?.let {
                        fragment.logLoadingTrace("wifi control request error=$it pending=${fragment.pendingRemoteControlItem}")
                        fragment.pendingAirControlAction = null
                        fragment.pendingRemoteControlItem = null
                        fragment.stopAnimation(fragment.animView)
                        fragment.dismissLoading()
                        fragment.viewModel.consumeRequestError()
                }
        }
}
