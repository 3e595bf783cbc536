/*
 * Suspends while collecting the view model's location-permission flow and hands each value to a
 * LocationPermissionCollector.
 */
package com.evtaza.jac.driver.modules.car.fragment

suspend fun CarFragment.observeCarLocationPermission() {
    viewModel.carLocationPermission.collect(LocationPermissionCollector(this))
}
