package com.evtaza.jac.driver.modules.buy.car.activity

/**
 * Suspends until loading completes; launch it apart from the other observers.
 */
internal suspend fun observeLoading(activity: OrderDetailActivity) {
    activity.viewModel.loading.collect(LoadingCollector(activity))
}
