/*
 * Suspends and feeds each mileage-points status to MileageIntegralStatusCollector for this
 * fragment.
 */
package com.evtaza.jac.driver.modules.car.fragment

suspend fun CarFragment.collectMileageIntegralStatus() {
    viewModel.mileageIntegralStatus.collect(MileageIntegralStatusCollector(this))
}
