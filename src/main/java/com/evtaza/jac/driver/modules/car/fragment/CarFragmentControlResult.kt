/*
 * Collects the view model's result flow through a WifiControlResultCollector, suspending while
 * collection runs.
 */
package com.evtaza.jac.driver.modules.car.fragment

internal suspend fun CarFragment.collectControlResult() {
        viewModel.result.collect(WifiControlResultCollector(this))
}
