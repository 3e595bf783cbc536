/*
 * Suspends and feeds each mileage-points claim result to AddMileageIntegralResultCollector for
 * this fragment.
 */
package com.evtaza.jac.driver.modules.car.fragment

suspend fun CarFragment.collectAddMileageIntegralResult() {
    viewModel.addMileageIntegralResult.collect(AddMileageIntegralResultCollector(this))
}
