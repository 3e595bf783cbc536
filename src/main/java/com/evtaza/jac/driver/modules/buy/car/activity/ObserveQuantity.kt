/*
 * Feeds each quantity into a QuantityCollector that updates this activity's stepper views.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

suspend fun ConfirmOrderActivity.observeQuantity() {
    viewModel.quantity.collect(QuantityCollector(this))
}
