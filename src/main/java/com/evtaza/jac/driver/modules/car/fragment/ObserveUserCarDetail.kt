/*
 * Suspends while collecting the car-detail flow into a UserCarDetailCollector bound to this
 * fragment.
 */
package com.evtaza.jac.driver.modules.car.fragment

suspend fun CarFragment.observeUserCarDetail() {
    this@observeUserCarDetail.viewModel.userCarDetail.collect(UserCarDetailCollector(this@observeUserCarDetail))
}
