/*
 * Passes each delete-authorization result to a collector bound to this fragment, suspending for as
 * long as collection runs.
 */
package com.evtaza.jac.driver.modules.mine.fragment

internal suspend fun MyCarFragment.collectDelAuthorizationResult() {
    viewModel.delAuthorizationResult.collect(DelAuthorizationResultCollector(this))
}
