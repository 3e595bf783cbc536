package com.evtaza.jac.driver.modules.buy.car.activity

import kotlinx.coroutines.flow.FlowCollector
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 显示加载状态
 */
class LoadingCollector(private val activity: BaseActivity<*>) : FlowCollector<Boolean> {
    /**
     * Each true shows and each false dismisses; overlapping loads are not counted. On the order
     * detail a false value is dropped while location is loading, so isLocationLoading must be
     * cleared before init().
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.showLoading()
        } else if (!(activity is OrderDetailActivity && activity.isLocationLoading)) {
            // 只有在定位加载完成后才关闭加载框
            activity.dismissLoading()
        }
    }
}
