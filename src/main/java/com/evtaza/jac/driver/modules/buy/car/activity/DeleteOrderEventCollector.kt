/*
 * Finishes the order detail activity once a true delete result is emitted; false leaves the screen
 * open.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * 删除订单事件收集器
 */
internal class DeleteOrderEventCollector(
    private val activity: OrderDetailActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // 删除成功，返回上一页
        if (value) {
            activity.finish()
        }
    }
}
