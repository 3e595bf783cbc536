/*
 * Suspends while collecting permission responses, passing each to CarRemotePermissionCollector.
 */
package com.evtaza.jac.driver.modules.car.fragment

internal suspend fun CarFragment.observePermissionResponse() {
    viewModel.permissionResponse.collect(CarRemotePermissionCollector(this))
}
