package com.evtaza.jac.driver.modules.buy.car.activity

/**
 * Suspends while loading emits, so launch it apart from other observers.
 */
suspend fun ConfirmOrderActivity.observeLoading() {
    viewModel.loading.collect(LoadingCollector(this))
}
