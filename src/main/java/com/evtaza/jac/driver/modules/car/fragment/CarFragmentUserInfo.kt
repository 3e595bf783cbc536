/*
 * Collects the view model's userInfo flow through a UserInfoCollector, suspending while collection
 * runs.
 */
package com.evtaza.jac.driver.modules.car.fragment

internal suspend fun CarFragment.collectUserInfo() {
        viewModel.userInfo.collect(UserInfoCollector(this))
}
