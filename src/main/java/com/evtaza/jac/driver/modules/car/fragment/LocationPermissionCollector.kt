/*
 * Copies a location-permission answer onto the fragment and then refreshes the location text, so
 * showLocationText reads the new values.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.network.response.ResponseLocationPermission
import kotlinx.coroutines.flow.FlowCollector

class LocationPermissionCollector(private val fragment: CarFragment) :
    FlowCollector<ResponseLocationPermission> {
    override suspend fun emit(value: ResponseLocationPermission) {
        // A null permission_result counts as not valid.
        fragment.isLocationInTheValidity =
            (value.permission_result == true)
        // A missing expire time becomes an empty string.
        fragment.locationPermissionExpireDate = value.expire_time ?: ""
        fragment.showLocationText()
    }
}
