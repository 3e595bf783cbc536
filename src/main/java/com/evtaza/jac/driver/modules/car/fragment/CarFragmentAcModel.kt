/*
 * Collects the view model's acModel flow through an AcModelRequestCollector, suspending while
 * collection runs.
 */
package com.evtaza.jac.driver.modules.car.fragment

internal suspend fun CarFragment.collectAcModel() {
        viewModel.acModel.collect(AcModelRequestCollector(this))
}
