/*
 * Suspends while collecting the window flow, passing each value to WindowResponseCollector.
 */
package com.evtaza.jac.driver.modules.car.fragment

internal suspend fun CarFragment.observeWindowRequests() {
    viewModel.window.collect(WindowResponseCollector(this))
}
