/*
 * Hands one location result to whatever awaits the latch. Either outcome stores the activity's
 * province-and-city JSON in the shared reference and then counts down.
 */
package com.evtaza.jac.driver.modules.web

import com.amap.api.location.AMapLocation
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.LogUtils

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * 获取省份和城市的定位回调
 * @param result 存储结果的AtomicReference
 * @param activity Activity实例
 * @param latch 同步计数器
 * @param locationUtil 定位工具类实例
 */
class ProvinceCityLocationCallback(
    private val result: AtomicReference<String?>,
    private val activity: WebWithTitleActivity,
    private val latch: CountDownLatch,
    private val locationUtil: AMapLocationUtil
) : AMapLocationUtil.LocationCallback {
    override fun onLocationSuccess(location: AMapLocation) {
        result.set(activity.buildProvinceAndCityJson(location))
        latch.countDown()
    }
    
    override fun onLocationFailed(errorCode: Int, errorInfo: String) {
        LogUtils.d("getProvinceAndCity 定位失败: $errorInfo")
        // On failure, the last known location is used instead, so the waiter still gets a value.
        // The result is set before countDown, so it is in place when the latch opens.
        result.set(activity.buildProvinceAndCityJson(locationUtil.getLastLocation()))
        latch.countDown()
    }
}
