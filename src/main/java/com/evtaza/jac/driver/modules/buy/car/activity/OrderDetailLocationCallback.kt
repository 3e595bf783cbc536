/*
 * Feeds a map location result into the order detail view model; either way the activity's loading
 * flag is cleared and init runs with the order id.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import com.amap.api.location.AMapLocation
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.LogUtils

/**
 * 定位回调实现
 */
internal class OrderDetailLocationCallback(
    private val activity: OrderDetailActivity
) : AMapLocationUtil.LocationCallback {

    /**
     * Coordinates reach init as decimal strings.
     */
    override fun onLocationSuccess(location: AMapLocation) {
        activity.isLocationLoading = false

        // 使用高德地图定位信息调用 viewModel.init()
        activity.viewModel.init(
            orderId = activity.orderId,
            originLat = location.latitude.toString(),
            originLon = location.longitude.toString()
        )
    }

    /**
     * Logs the failure, then calls init without coordinates so its default parameter values apply.
     */
    override fun onLocationFailed(errorCode: Int, errorInfo: String) {
        LogUtils.d("定位失败: $errorInfo")
        activity.isLocationLoading = false

        // 定位失败，使用默认位置信息调用 init()
        activity.viewModel.init(orderId = activity.orderId)
    }
}
