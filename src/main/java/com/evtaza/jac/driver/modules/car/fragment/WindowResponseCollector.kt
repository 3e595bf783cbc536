/*
 * Handles window-control responses: a response with a request id starts result polling for the
 * fragment's car and then consumes the pending window request.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.network.response.ControlResponse
import kotlinx.coroutines.flow.FlowCollector

internal class WindowResponseCollector(private val fragment: CarFragment) : FlowCollector<ControlResponse?> {

    override suspend fun emit(value: ControlResponse?) {
        // A null value or a missing request id returns early, so neither polling nor consumption
        // happens.
        val response = value ?: return
        val requestId = response.requestId ?: return
        fragment.viewModel.startControlResultPolling(
            fragment.ttoo,
            requestId,
            fragment.carVin
        )
        // Runs only after polling has been started for this request id.
        fragment.viewModel.consumeWindowRequest()
    }
}
