/*
 * Receives location results for the fragment: a successful fix is stored on it and used to request
 * truck stations, while a failure is only logged.
 */
package com.evtaza.jac.driver.modules.server.fragment

import com.amap.api.location.AMapLocation
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.LogUtils

/**
 * 定位回调
 */
internal class ServerFragmentLocationCallback(
    private val fragment: ServerFragment
) : AMapLocationUtil.LocationCallback {

    override fun onLocationSuccess(location: AMapLocation) {
        fragment.mLocation = location

        val lat = location.latitude
        val lng = location.longitude

        // Coordinates go to the view model as strings, latitude first.
        fragment.viewModel.getTruckStation(lat.toString(), lng.toString())
    }

    override fun onLocationFailed(errorCode: Int, errorInfo: String) {

        LogUtils.d("定位失败: $errorInfo")
    }
}
