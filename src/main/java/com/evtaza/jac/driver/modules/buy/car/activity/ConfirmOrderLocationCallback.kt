/*
 * Calls the view model's init after a location attempt ends, whether it succeeds or fails, so the
 * order screen loads either way.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import com.amap.api.location.AMapLocation
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.LogUtils

class ConfirmOrderLocationCallback(
    private val activity: ConfirmOrderActivity
) : AMapLocationUtil.LocationCallback {

    /**
     * The location is not passed on. result and selectItem must already be set, since !! throws on
     * null.
     */
    override fun onLocationSuccess(location: AMapLocation) {
        // 定位成功，调用viewModel的init方法
        activity.viewModel.init(
            activity.result!!,
            activity.selectItem!!,
            activity.bookType
        )
    }

    /**
     * Only errorInfo is logged; code is unused.
     */
    override fun onLocationFailed(code: Int, errorInfo: String) {
        LogUtils.d("定位失败: $errorInfo")

        // 定位失败，调用viewModel的init方法
        activity.viewModel.init(
            activity.result!!,
            activity.selectItem!!,
            activity.bookType
        )
    }
}
