/*
 * Collects the view model's requestError flow through a RequestErrorCollector, suspending while
 * collection runs.
 */
package com.evtaza.jac.driver.modules.car.fragment

internal suspend fun CarFragment.collectRequestError() {
        viewModel.requestError.collect(RequestErrorCollector(this))
}
