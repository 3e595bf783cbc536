/*
 * Routes the loading flag of either order screen's view model into LoadingCollector.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

suspend fun ConfirmOrderActivity.observeLoading() {
    viewModel.loading.collect(LoadingCollector(this))
}

internal suspend fun observeLoading(activity: OrderDetailActivity) {
    activity.viewModel.loading.collect(LoadingCollector(activity))
}
