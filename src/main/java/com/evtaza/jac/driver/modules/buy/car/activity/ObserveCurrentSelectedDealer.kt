/*
 * Feeds each selected-dealer value into a DealerCollector for this activity, suspending while
 * collecting.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

suspend fun ConfirmOrderActivity.observeCurrentSelectedDealer() {
    viewModel.currentSelectedDealer.collect(DealerCollector(this))
}
