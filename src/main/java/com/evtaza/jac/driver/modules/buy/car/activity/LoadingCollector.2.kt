package com.evtaza.jac.driver.modules.buy.car.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * 显示加载状态
 */
internal class LoadingCollector(
    private val activity: OrderDetailActivity
) : FlowCollector<Boolean> {

    /**
     * A false value is dropped while location is loading, so isLocationLoading must be cleared
     * before init().
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.showLoading()
        } else if (!activity.isLocationLoading) {
            // 只有在定位加载完成后才关闭加载框
            activity.dismissLoading()
        }
    }
}
