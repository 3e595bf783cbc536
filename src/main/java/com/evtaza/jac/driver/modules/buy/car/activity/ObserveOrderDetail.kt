/*
 * Collects the view model's order detail flow, handing each value to a collector built with the
 * given scope and activity.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import kotlinx.coroutines.CoroutineScope

internal suspend fun observeOrderDetail(scope: CoroutineScope, activity: OrderDetailActivity) {
    activity.viewModel.orderDetail.collect(OrderDetailCollector(scope, activity))
}
