/*
 * Starts control-result polling for each acModel response that carries a request id, passing the
 * fragment's ttoo and carVin, and only then marks the request consumed on the view model.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.network.response.ControlResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AcModelRequestCollector(
        private val fragment: CarFragment
) : FlowCollector<ControlResponse?> {
        override suspend fun emit(response: ControlResponse?) {
                response?.let { safeResponse ->
                        val requestId = safeResponse.requestId
                        // Without a request id nothing is polled and the request is left
                        // unconsumed.
                        if (requestId != null) {
                                fragment.viewModel.startControlResultPolling(fragment.ttoo, requestId, fragment.carVin)
                                fragment.viewModel.consumeAcModelRequest()
                        }
                }
        }
}
