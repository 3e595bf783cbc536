/*
 * Collects configResult into a ConfigResultCollector for this activity, suspending while it runs.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

suspend fun ConfirmOrderActivity.observeConfigResult() {
    viewModel.configResult.collect(ConfigResultCollector(this))
}
