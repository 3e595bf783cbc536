/*
 * Suspends while collecting the car-list flow into a UserCarListCollector bound to this fragment.
 */
package com.evtaza.jac.driver.modules.car.fragment

suspend fun CarFragment.observeUserCarList() {
    viewModel.userCarList.collect(UserCarListCollector(this))
}
