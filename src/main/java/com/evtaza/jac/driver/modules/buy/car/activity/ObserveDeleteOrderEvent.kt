/*
 * Suspends while collecting the view model's delete-order flow, closing the activity on success.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

internal suspend fun observeDeleteOrderEvent(activity: OrderDetailActivity) {
    activity.viewModel.deleteOrderEvent.collect(DeleteOrderEventCollector(activity))
}
