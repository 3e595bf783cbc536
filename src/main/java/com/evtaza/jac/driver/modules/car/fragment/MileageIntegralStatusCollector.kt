/*
 * Shows or clears the fragment's points tip from the mileage-points status, and a null response
 * leaves the tip as it is.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.network.response.QueryMileageIntegralStatusResponse
import kotlinx.coroutines.flow.FlowCollector

class MileageIntegralStatusCollector(private val fragment: CarFragment) :
    FlowCollector<QueryMileageIntegralStatusResponse?> {
    override suspend fun emit(value: QueryMileageIntegralStatusResponse?) {
        value?.let {
            // The tip shows only for receiveStatus 0 with a positive score, so a status of 1 or a
            // score of 0 clears it.
            if (it.receiveStatus == 0 && it.score > 0) {
                fragment.updatePointsTip(it.score)
            } else {
                fragment.updatePointsTip(null)
            }
        }
    }
}
