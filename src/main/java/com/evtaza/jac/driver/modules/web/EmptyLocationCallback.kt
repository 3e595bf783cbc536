/*
 * Implements both location callback handlers as no-ops, so any location result or error passed in
 * is discarded.
 */
package com.evtaza.jac.driver.modules.web

import com.amap.api.location.AMapLocation
import com.evtaza.jac.driver.utils.AMapLocationUtil

/**
 * 空的定位回调
 */
class EmptyLocationCallback : AMapLocationUtil.LocationCallback {
    override fun onLocationSuccess(location: AMapLocation) {}
    override fun onLocationFailed(errorCode: Int, errorInfo: String) {}
}
