/*
 * Feeds each total price into a TotalPriceCollector that formats it for this activity.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

suspend fun ConfirmOrderActivity.observeTotalPrice() {
    viewModel.totalPrice.collect(TotalPriceCollector(this))
}
