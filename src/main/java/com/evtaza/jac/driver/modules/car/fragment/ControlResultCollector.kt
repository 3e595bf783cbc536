/*
 * Turns a control command response into result polling, using the fragment's ttoo value and
 * current VIN, and then consumes the offAcModel request.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.network.response.ControlResponse
import kotlinx.coroutines.flow.FlowCollector

class ControlResultCollector(
    private val fragment: CarFragment
) : FlowCollector<ControlResponse?> {

    override suspend fun emit(value: ControlResponse?) {

        // A null response, or one without a request id, does nothing, and it is not consumed.
        value?.let { result ->

            result.requestId?.let { requestId ->

                fragment.viewModel.startControlResultPolling(
                    fragment.ttoo,
                    requestId,
                    fragment.carVin
                )

                fragment.viewModel.consumeOffAcModelRequest()
            }
        }
    }
}
