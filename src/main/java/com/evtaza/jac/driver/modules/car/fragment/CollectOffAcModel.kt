/*
 * Suspends and routes each offAcModel response to ControlResultCollector, which starts result
 * polling.
 */
package com.evtaza.jac.driver.modules.car.fragment

suspend fun CarFragment.collectOffAcModel() {
    viewModel.offAcModel.collect(ControlResultCollector(this))
}
