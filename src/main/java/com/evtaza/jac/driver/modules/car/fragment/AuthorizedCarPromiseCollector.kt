/*
 * Stores an authorized car's control detail on the fragment and, when it carries a usable VIN,
 * makes that VIN the current car and saves it locally.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import kotlinx.coroutines.flow.FlowCollector

class AuthorizedCarPromiseCollector(private val fragment: CarFragment) :
    FlowCollector<CarControlDetailResponse?> {
    override suspend fun emit(value: CarControlDetailResponse?) {
        value?.let { res ->
            fragment.authorizationCarPromise = res
            // A null VIN, or one that is blank after trimming, leaves the VIN fields, the saved
            // VIN and the map unchanged, but the detail is still stored.
            res.carVin?.trim()?.takeIf { it.isNotEmpty() }?.let { vin ->
                fragment.carVin = vin
                fragment.testVin = vin
                //储存VIN码到本地
                UserCommon.saveCarVin(vin)
                // Replaces the map with a single entry keyed by the new VIN.
                fragment.tempAuthorizationCarPromise = mutableMapOf(
                    fragment.carVin to fragment.authorizationCarPromise
                )
            }
        }
    }
}
