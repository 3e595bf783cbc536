/*
 * Collects the view model's findCar flow through a FindCarResponseCollector, suspending while
 * collection runs.
 */
package com.evtaza.jac.driver.modules.car.fragment

internal suspend fun CarFragment.collectFindCar() {
        viewModel.findCar.collect(FindCarResponseCollector(this))
}
