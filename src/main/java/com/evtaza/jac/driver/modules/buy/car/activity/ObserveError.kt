/*
 * Collects the view model's error flow, toasting each non-blank error while suspended.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

internal suspend fun observeError(activity: OrderDetailActivity) {
    activity.viewModel.error.collect(ErrorToastCollector)
}
